package com.mixpanel.android.sessionreplay.network

import unnamed.Ad0
import unnamed.Ew2
import unnamed.Ft
import unnamed.KN1
import unnamed.R73
import unnamed.XZ0
import unnamed.cU
import unnamed.e80
import unnamed.ey0
import unnamed.pw2

@Ew2
data class SdkConfig(
    val recordSessionsPercent: Double? = null
) {

    companion object {
        fun serializer(): XZ0<SdkConfig> = SdkConfigSerializer
    }

    object SdkConfigSerializer : ey0<SdkConfig> {
        /**
         * The only element is optional at index 0, so no seen-mask or missing-field check is kept.
         */
        override val descriptor: pw2 = KN1("com.mixpanel.android.sessionreplay.network.SdkConfig", this, 1)
            .apply {
                p("record_sessions_percent", true)
            }

        override fun childSerializers(): Array<XZ0<*>> {
            return arrayOf(
                Ft.u(e80.a)
            )
        }

        override fun deserialize(decoder: cU): SdkConfig {
            val compositeDecoder = decoder.c(descriptor)

            // This stays null when "record_sessions_percent" is absent, which matches the
            // constructor default.
            var recordSessionsPercent: Double? = null
            if (compositeDecoder.m()) {
                recordSessionsPercent = compositeDecoder.k(descriptor, 0, e80.a, null) as Double?
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    val index = compositeDecoder.v(descriptor)
                    when (index) {
                        -1 -> shouldContinueDecoding = false
                        // The value decoded so far is passed back in, whereas the single-pass
                        // branch above passes null.
                        0 -> recordSessionsPercent = compositeDecoder.k(descriptor, 0, e80.a, recordSessionsPercent) as Double?
                        else -> throw R73(index)
                    }
                }
            }

            compositeDecoder.b(descriptor)

            return SdkConfig(recordSessionsPercent)
        }

        override fun serialize(encoder: Ad0, value: SdkConfig) {
            encoder.c(descriptor).apply {
                // A null percent is omitted unless e(descriptor, 0) is true.
                if (e(descriptor, 0) || value.recordSessionsPercent != null) {
                    C(descriptor, 0, e80.a, value.recordSessionsPercent)
                }
                b(descriptor)
            }
        }
    }
}
