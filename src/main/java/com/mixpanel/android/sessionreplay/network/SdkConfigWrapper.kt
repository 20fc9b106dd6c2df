/*
 * Serializes the wrapper found under "sdk_config" in a settings response: an optional nested
 * SdkConfig under "config" and an optional "error" string. Decoding hands the "config" element to
 * SdkConfig's serializer, so that object's own decoding runs inside this structure, while the
 * error is read as a plain nullable string. Both elements are optional, so no seen mask is kept,
 * and a payload with neither yields a wrapper with both properties null. Encoding checks each
 * element on its own and skips a null one unless defaults are requested.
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
 * config and error default to null independently, so either can arrive without the other.
 */
@Serializable
data class SdkConfigWrapper(
    val config: SdkConfig? = null,
    val error: String? = null
) {
    companion object {
        fun serializer(): KSerializer<SdkConfigWrapper> = SdkConfigWrapperSerializer
    }

    object SdkConfigWrapperSerializer : GeneratedSerializer<SdkConfigWrapper> {
        /**
         * Index 0 is "config" and index 1 is "error"; both are marked optional (true) because both
         * properties have defaults.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.mixpanel.android.sessionreplay.network.SdkConfigWrapper", this, 2).apply {
            addElement("config", true)
            addElement("error", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The order must match the addElement calls: index 0 nests SdkConfig's serializer and
            // index 1 is the error string. Both are made nullable because both properties are
            // nullable.
            return arrayOf(SdkConfig.serializer().nullable, String.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): SdkConfigWrapper {
            val compositeDecoder = decoder.beginStructure(descriptor)

            var config: SdkConfig? = null
            var error: String? = null

            // Sequential mode reads index 0 and then index 1 in descriptor order, with no previous
            // values.
            if (compositeDecoder.decodeSequentially()) {
                config =
                    compositeDecoder.decodeNullableSerializableElement(descriptor, 0, SdkConfig.serializer(), null)
                error = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> shouldContinueDecoding = false
                        // The current config goes in as the old value, and the result for the
                        // latest occurrence replaces it.
                        0 -> config = compositeDecoder.decodeNullableSerializableElement(
                            descriptor, 0, SdkConfig.serializer(), config
                        )
                        1 -> error = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), error)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            compositeDecoder.endStructure(descriptor)

            return SdkConfigWrapper(config, error)
        }

        override fun serialize(encoder: Encoder, value: SdkConfigWrapper) {
            encoder.beginStructure(descriptor).apply {
                // Each optional element is checked on its own. A wrapper with only error set
                // writes just that element unless shouldEncodeElementDefault(descriptor, 0) holds.
                if (shouldEncodeElementDefault(descriptor, 0) || value.config != null) {
                    // The nested serializer may in turn leave out a null percent, so a non-null
                    // config can still be written as an empty object.
                    encodeNullableSerializableElement(descriptor, 0, SdkConfig.serializer(), value.config)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.error != null) {
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.error)
                }
                endStructure(descriptor)
            }
        }
    }
}
