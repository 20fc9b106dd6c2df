/*
 * Serializes recording settings by hand: a required "is_enabled" flag and an optional "error"
 * string. RecordingSettingsSerializer's descriptor fixes the element indices that
 * childSerializers, deserialize and serialize share. Decoding reads both elements in order when
 * the decoder allows sequential reads. Otherwise it loops over the indices the decoder reports and
 * marks each one in a bit mask, so an absent flag is reported after the structure closes. Encoding
 * writes the flag each time and the error only when it is non-null or when the encoder asks for
 * defaults.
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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class RecordingSettings(
    val isEnabled: Boolean,
    val error: String? = null
) {

    companion object {
        /**
         * SettingsResponse uses RecordingSettingsSerializer directly; other callers reach the same
         * object through this function.
         */
        fun serializer(): KSerializer<RecordingSettings> = RecordingSettingsSerializer
    }

    object RecordingSettingsSerializer : GeneratedSerializer<RecordingSettings> {
        /**
         * Element indices follow the order of these addElement calls: 0 is "is_enabled" and 1 is
         * "error".
         * deserialize, serialize and childSerializers all depend on that order. The second
         * argument is false only for the property with no constructor default.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.mixpanel.android.sessionreplay.network.RecordingSettings", this, 2)
            .apply {
                addElement("is_enabled", false)
                addElement("error", true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Boolean.serializer(),
                String.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): RecordingSettings {
            val compositeDecoder = decoder.beginStructure(descriptor)

            // false is only a placeholder: if element 0 is never decoded, the check below throws
            // before this value is used.
            var isEnabled = false
            var error: String? = null
            // Bit 0 marks "is_enabled" as read and bit 1 marks "error"; input with only "error"
            // gives 2, and input with both gives 3.
            var seenMask = 0

            // In sequential mode the decoder supplies every element in descriptor order, so the
            // mask is set to 3 without tracking each read.
            if (compositeDecoder.decodeSequentially()) {
                isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0)
                error = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                seenMask = 3
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    // DECODE_DONE ends the loop; any index past the two elements is rejected with
                    // UnknownFieldException.
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> shouldContinueDecoding = false
                        0 -> {
                            isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            // The earlier error is passed as the old value; if the key repeats,
                            // the last decoded value is kept.
                            error = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), error)
                            seenMask = seenMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            compositeDecoder.endStructure(descriptor)

            // "is_enabled" is required; report it as missing when it was not decoded
            if ((seenMask and 1) != 1) {
                // Gets the seen mask, the required mask and the descriptor to build the
                // missing-field error; a mask of 2 (only "error" read) ends here.
                throwMissingFieldException(seenMask, 1, descriptor)
            }

            return RecordingSettings(isEnabled, error)
        }

        override fun serialize(encoder: Encoder, value: RecordingSettings) {
            encoder.beginStructure(descriptor).apply {
                encodeBooleanElement(descriptor, 0, value.isEnabled)
                // A null error is left out unless shouldEncodeElementDefault(descriptor, 1) is true.
                if (shouldEncodeElementDefault(descriptor, 1) || value.error != null) {
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.error)
                }
                endStructure(descriptor)
            }
        }
    }
}
