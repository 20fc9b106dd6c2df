/*
 * Serializes the top-level settings response: a required "recording" object (RecordingSettings)
 * and an optional "sdk_config" object (SdkConfigWrapper). Each element is handed to the matching
 * nested serializer object, so the nested classes' own required-field and unknown-index checks run
 * inside this structure. A bit mask tracks which elements were read, and an absent "recording"
 * raises a missing-field exception once the structure is closed. Encoding writes recording every
 * time, and writes sdk_config only when it is non-null or when defaults are requested.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.mixpanel.android.sessionreplay.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * recording has no default, so a payload without it fails to decode; sdkConfig may be absent and
 * then stays null.
 */
@Serializable
data class SettingsResponse(
    val recording: RecordingSettings,
    val sdkConfig: SdkConfigWrapper? = null
) {

    companion object {
        fun serializer(): KSerializer<SettingsResponse> = SettingsResponseSerializer
    }

    object SettingsResponseSerializer : GeneratedSerializer<SettingsResponse> {
        /**
         * Index 0 is "recording", marked required (false); index 1 is "sdk_config", marked
         * optional (true). The snake_case key for sdkConfig comes only from this name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.mixpanel.android.sessionreplay.network.SettingsResponse", this, 2)
            .apply {
                addElement("recording", false)
                addElement("sdk_config", true)
            }

        /**
         * recording is not made nullable because it is non-null; the optional wrapper is.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(RecordingSettings.RecordingSettingsSerializer,
                SdkConfigWrapper.SdkConfigWrapperSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): SettingsResponse {
            val compositeDecoder = decoder.beginStructure(descriptor)

            // Held as nullable only while decoding, since it has no value until element 0 is read.
            var recording: RecordingSettings? = null
            var sdkConfig: SdkConfigWrapper? = null
            // Bit 0 marks "recording" and bit 1 marks "sdk_config"; input with only sdk_config
            // gives 2.
            var seenMask = 0

            if (compositeDecoder.decodeSequentially()) {
                // The non-null element is read with decodeSerializableElement, while nullable
                // elements in these classes go through decodeNullableSerializableElement.
                recording =
                    compositeDecoder.decodeSerializableElement(descriptor, 0, RecordingSettings.RecordingSettingsSerializer, null)
                sdkConfig =
                    compositeDecoder.decodeNullableSerializableElement(descriptor, 1, SdkConfigWrapper.SdkConfigWrapperSerializer, null)
                // Sequential mode supplies both elements in order, so the mask is set to 3
                // directly.
                seenMask = 3
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> shouldContinueDecoding = false
                        0 -> {
                            // The previous recording is passed as the old value; if the key
                            // repeats, the last decoded object is kept.
                            recording = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                0,
                                RecordingSettings.RecordingSettingsSerializer,
                                recording
                            )
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            sdkConfig = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 1, SdkConfigWrapper.SdkConfigWrapperSerializer, sdkConfig
                            )
                            seenMask = seenMask or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            compositeDecoder.endStructure(descriptor)

            // "recording" is required; report it as missing when it was not decoded
            if ((seenMask and 1) != 1) {
                // With a mask of 2, bit 0 is clear, so this throws instead of returning.
                throwMissingFieldException(seenMask, 1, descriptor)
            }

            // The !! holds because reaching this line needs bit 0 set, and bit 0 is set only right
            // after recording gets a non-null RecordingSettings.
            return SettingsResponse(recording!!, sdkConfig)
        }

        override fun serialize(encoder: Encoder, value: SettingsResponse) {
            encoder.beginStructure(descriptor).apply {
                // recording is always written, through encodeSerializableElement rather than
                // encodeNullableSerializableElement. sdkConfig is skipped when null unless
                // shouldEncodeElementDefault(descriptor, 1) holds.
                encodeSerializableElement(descriptor, 0, RecordingSettings.RecordingSettingsSerializer, value.recording)
                if (shouldEncodeElementDefault(descriptor, 1) || value.sdkConfig != null) {
                    encodeNullableSerializableElement(
                        descriptor,
                        1,
                        SdkConfigWrapper.SdkConfigWrapperSerializer,
                        value.sdkConfig
                    )
                }
                endStructure(descriptor)
            }
        }
    }
}
