/*
 * Serializes the SDK configuration, whose only element is the optional "record_sessions_percent"
 * number. SdkConfigWrapper nests it under its "config" key through the companion's serializer().
 * Decoding reads the element directly in sequential mode, or otherwise loops over the reported
 * indices. Since nothing is required, no seen mask is kept, and an object without the key decodes
 * to a null percent.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.mixpanel.android.sessionreplay.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Because the percent defaults to null, SdkConfig() equals an instance decoded from an empty
 * object.
 */
@Serializable
data class SdkConfig(
    val recordSessionsPercent: Double? = null
) {

    companion object {
        fun serializer(): KSerializer<SdkConfig> = SdkConfigSerializer
    }

    object SdkConfigSerializer : GeneratedSerializer<SdkConfig> {
        /**
         * Single element at index 0, marked optional (true) because the property has a default.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.mixpanel.android.sessionreplay.network.SdkConfig", this, 1)
            .apply {
                addElement("record_sessions_percent", true)
            }

        /**
         * Nullable Double serializer to match the Double? property.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Double.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): SdkConfig {
            val compositeDecoder = decoder.beginStructure(descriptor)

            var recordSessionsPercent: Double? = null
            if (compositeDecoder.decodeSequentially()) {
                // Sequential mode reads index 0 once, with no previous value.
                recordSessionsPercent = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), null)
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> shouldContinueDecoding = false
                        // A repeated key replaces the earlier value, which is passed in as the old
                        // one; any index other than 0 or DECODE_DONE throws.
                        0 -> recordSessionsPercent = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), recordSessionsPercent)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            compositeDecoder.endStructure(descriptor)

            return SdkConfig(recordSessionsPercent)
        }

        override fun serialize(encoder: Encoder, value: SdkConfig) {
            encoder.beginStructure(descriptor).apply {
                // A null percent is omitted unless shouldEncodeElementDefault(descriptor, 0) is true.
                if (shouldEncodeElementDefault(descriptor, 0) || value.recordSessionsPercent != null) {
                    encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.recordSessionsPercent)
                }
                endStructure(descriptor)
            }
        }
    }
}
