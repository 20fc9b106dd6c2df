package com.mixpanel.android.sessionreplay.network

import unnamed.Ad0
import unnamed.Ew2
import unnamed.FN1
import unnamed.Ft
import unnamed.KN1
import unnamed.R73
import unnamed.XZ0
import unnamed.cU
import unnamed.ey0
import unnamed.pw2

@Ew2
data class SettingsResponse(
    val recording: RecordingSettings,
    val sdkConfig: SdkConfigWrapper? = null
) {

    companion object {
        fun serializer(): XZ0<SettingsResponse> = SettingsResponseSerializer
    }

    object SettingsResponseSerializer : ey0<SettingsResponse> {
        /**
         * "recording" is index 0 and required, having no constructor default. "sdk_config" is
         * index 1 and optional. The serial name "sdk_config" differs from the property name, so
         * renaming the property leaves the wire name unchanged.
         */
        override val descriptor: pw2 = KN1("com.mixpanel.android.sessionreplay.network.SettingsResponse", this, 2)
            .apply {
                p("recording", false)
                p("sdk_config", true)
            }

        /**
         * recording is not wrapped in Ft.u because it is non-null; the optional wrapper is.
         */
        override fun childSerializers(): Array<XZ0<*>> {
            return arrayOf(RecordingSettings.RecordingSettingsSerializer, Ft.u(
                SdkConfigWrapper.SdkConfigWrapperSerializer
            )
            )
        }

        override fun deserialize(decoder: cU): SettingsResponse {
            val compositeDecoder = decoder.c(descriptor)

            var recording: RecordingSettings? = null
            var sdkConfig: SdkConfigWrapper? = null
            // Bit 1 marks recording as decoded and bit 2 marks sdk_config.
            var seenMask = 0

            if (compositeDecoder.m()) {
                // The non-null element is read with y, while nullable elements in these classes go
                // through k.
                recording =
                    compositeDecoder.y(descriptor, 0, RecordingSettings.RecordingSettingsSerializer, null) as RecordingSettings?
                sdkConfig =
                    compositeDecoder.k(descriptor, 1, SdkConfigWrapper.SdkConfigWrapperSerializer, null) as SdkConfigWrapper?
                seenMask = 3
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    val index = compositeDecoder.v(descriptor)
                    when (index) {
                        -1 -> shouldContinueDecoding = false
                        0 -> {
                            recording = compositeDecoder.y(
                                descriptor,
                                0,
                                RecordingSettings.RecordingSettingsSerializer,
                                recording
                            ) as RecordingSettings?
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            sdkConfig = compositeDecoder.k(
                                descriptor, 1, SdkConfigWrapper.SdkConfigWrapperSerializer, sdkConfig
                            ) as SdkConfigWrapper?
                            seenMask = seenMask or 2
                        }
                        else -> throw R73(index)
                    }
                }
            }

            compositeDecoder.b(descriptor)

            // "recording" is required; report it as missing when it was not decoded
            if ((seenMask and 1) != 1) {
                FN1.b(seenMask, 1, descriptor)
            }

            // If index 0 was never decoded, recording is still null here, and !! throws unless the
            // check above has already stopped.
            return SettingsResponse(recording!!, sdkConfig)
        }

        override fun serialize(encoder: Ad0, value: SettingsResponse) {
            encoder.c(descriptor).apply {
                // recording is always written, through q rather than C. sdkConfig is skipped when
                // null unless e(descriptor, 1) holds.
                q(descriptor, 0, RecordingSettings.RecordingSettingsSerializer, value.recording)
                if (e(descriptor, 1) || value.sdkConfig != null) {
                    C(
                        descriptor,
                        1,
                        SdkConfigWrapper.SdkConfigWrapperSerializer,
                        value.sdkConfig
                    )
                }
                b(descriptor)
            }
        }
    }
}
