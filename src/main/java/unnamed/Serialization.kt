/*
 * The shrunk names under which the session replay models reach kotlinx.serialization. Each hands
 * on to the real library, with only the members that the models call.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

typealias Ew2 = Serializable

typealias XZ0<T> = KSerializer<T>

typealias pw2 = SerialDescriptor

/** A GeneratedSerializer whose own deserialize and serialize take the wrappers below. */
interface ey0<T> : GeneratedSerializer<T> {
    fun deserialize(decoder: cU): T

    fun serialize(encoder: Ad0, value: T)

    override fun deserialize(decoder: Decoder): T = deserialize(cU(decoder))

    override fun serialize(encoder: Encoder, value: T) = serialize(Ad0(encoder), value)
}

/** Wraps a Decoder. No member is named descriptor or value, so the models' own stay in scope. */
class cU(private val decoder: Decoder) {
    fun c(serialDescriptor: SerialDescriptor) = Composite(decoder.beginStructure(serialDescriptor))

    class Composite(private val decoder: CompositeDecoder) {
        fun m() = decoder.decodeSequentially()

        fun v(serialDescriptor: SerialDescriptor) = decoder.decodeElementIndex(serialDescriptor)

        fun D(serialDescriptor: SerialDescriptor, index: Int) =
            decoder.decodeBooleanElement(serialDescriptor, index)

        fun <T : Any> k(
            serialDescriptor: SerialDescriptor,
            index: Int,
            deserializer: DeserializationStrategy<T?>,
            previousValue: T?
        ): T? = decoder.decodeNullableSerializableElement(serialDescriptor, index, deserializer, previousValue)

        fun <T> y(
            serialDescriptor: SerialDescriptor,
            index: Int,
            deserializer: DeserializationStrategy<T>,
            previousValue: T?
        ): T = decoder.decodeSerializableElement(serialDescriptor, index, deserializer, previousValue)

        fun b(serialDescriptor: SerialDescriptor) = decoder.endStructure(serialDescriptor)
    }
}

/** Wraps an Encoder. No member is named descriptor or value, so the models' own stay in scope. */
class Ad0(private val encoder: Encoder) {
    fun c(serialDescriptor: SerialDescriptor) = Composite(encoder.beginStructure(serialDescriptor))

    class Composite(private val encoder: CompositeEncoder) {
        fun e(serialDescriptor: SerialDescriptor, index: Int) =
            encoder.shouldEncodeElementDefault(serialDescriptor, index)

        fun k(serialDescriptor: SerialDescriptor, index: Int, element: Boolean) =
            encoder.encodeBooleanElement(serialDescriptor, index, element)

        fun <T> q(serialDescriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, element: T) =
            encoder.encodeSerializableElement(serialDescriptor, index, serializer, element)

        fun <T : Any> C(serialDescriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<T>, element: T?) =
            encoder.encodeNullableSerializableElement(serialDescriptor, index, serializer, element)

        fun b(serialDescriptor: SerialDescriptor) = encoder.endStructure(serialDescriptor)
    }
}

/** The unknown-field exception; kotlinx's own is internal and final. */
class R73(index: Int) : SerializationException("An unknown field for index $index")

object FN1 {
    fun b(seen: Int, goldenMask: Int, descriptor: SerialDescriptor) =
        throwMissingFieldException(seen, goldenMask, descriptor)
}

object Ft {
    fun <T : Any> u(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

object gr {
    val a_4: KSerializer<Boolean> = Boolean.serializer()
}

object VL2 {
    val a: KSerializer<String> = String.serializer()
}

object e80 {
    val a: KSerializer<Double> = Double.serializer()
}
