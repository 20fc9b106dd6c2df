package com.mixpanel.android.sessionreplay.network

import unnamed.Ad0
import unnamed.Ew2
import unnamed.FN1
import unnamed.Ft
import unnamed.KN1
import unnamed.R73
import unnamed.VL2
import unnamed.XZ0
import unnamed.cU
import unnamed.ey0
import unnamed.gr
import unnamed.pw2

@Ew2
data class RecordingSettings(
    val isEnabled: Boolean,
    val error: String? = null
) {

    companion object {
        fun serializer(): XZ0<RecordingSettings> = RecordingSettingsSerializer
    }

    object RecordingSettingsSerializer : ey0<RecordingSettings> {
        /**
         * Element indices follow the order of these p calls: 0 is "is_enabled" and 1 is "error".
         * deserialize, serialize and childSerializers all depend on that order. The second
         * argument is false only for the property with no constructor default.
         */
        override val descriptor: pw2 = KN1("com.mixpanel.android.sessionreplay.network.RecordingSettings", this, 2)
            .apply {
                p("is_enabled", false)
                p("error", true)
            }

        override fun childSerializers(): Array<XZ0<*>> {
            return arrayOf(
                gr.a_4,
                Ft.u(VL2.a)
            )
        }

        override fun deserialize(decoder: cU): RecordingSettings {
            val compositeDecoder = decoder.c(descriptor)

            var isEnabled = false
            var error: String? = null
            // Bit 1 marks index 0 as decoded and bit 2 marks index 1. For example, input holding
            // only "error" leaves seenMask at 2, so the check below reports index 0.
            var seenMask = 0

            // This branch reads both elements once, in index order, and marks both as seen with
            // mask 3.
            if (compositeDecoder.m()) {
                isEnabled = compositeDecoder.D(descriptor, 0)
                error = compositeDecoder.k(descriptor, 1, VL2.a, null) as String?
                seenMask = 3
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    // -1 ends the loop; any index past the two elements is rejected with R73.
                    val index = compositeDecoder.v(descriptor)
                    when (index) {
                        -1 -> shouldContinueDecoding = false
                        0 -> {
                            isEnabled = compositeDecoder.D(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            error = compositeDecoder.k(descriptor, 1, VL2.a, error) as String?
                            seenMask = seenMask or 2
                        }
                        else -> throw R73(index)
                    }
                }
            }

            compositeDecoder.b(descriptor)

            // "is_enabled" is required; report it as missing when it was not decoded
            if ((seenMask and 1) != 1) {
                FN1.b(seenMask, 1, descriptor)
            }

            return RecordingSettings(isEnabled, error)
        }

        override fun serialize(encoder: Ad0, value: RecordingSettings) {
            encoder.c(descriptor).apply {
                k(descriptor, 0, value.isEnabled)
                // A null error is left out unless e(descriptor, 1) is true.
                if (e(descriptor, 1) || value.error != null) {
                    C(descriptor, 1, VL2.a, value.error)
                }
                b(descriptor)
            }
        }
    }
}
