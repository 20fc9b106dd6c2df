package com.mixpanel.android.sessionreplay.network

import unnamed.Ad0
import unnamed.Ew2
import unnamed.Ft
import unnamed.KN1
import unnamed.R73
import unnamed.VL2
import unnamed.XZ0
import unnamed.cU
import unnamed.ey0
import unnamed.pw2

@Ew2
data class SdkConfigWrapper(
    val config: SdkConfig? = null,
    val error: String? = null
) {
    companion object {
        fun serializer(): XZ0<SdkConfigWrapper> = SdkConfigWrapperSerializer
    }

    object SdkConfigWrapperSerializer : ey0<SdkConfigWrapper> {
        /**
         * Both elements are optional, so unlike RecordingSettings no seen-mask is kept. When
         * neither index is decoded, both fields stay null.
         */
        override val descriptor: pw2 = KN1("com.mixpanel.android.sessionreplay.network.SdkConfigWrapper", this, 2).apply {
            p("config", true)
            p("error", true)
        }

        override fun childSerializers(): Array<XZ0<*>> {
            // The order must match the p calls: index 0 nests SdkConfig's serializer and index 1
            // is the error string. Both are wrapped in Ft.u because both properties are nullable.
            return arrayOf(Ft.u(SdkConfig.serializer()), Ft.u(VL2.a))
        }

        override fun deserialize(decoder: cU): SdkConfigWrapper {
            val compositeDecoder = decoder.c(descriptor)

            var config: SdkConfig? = null
            var error: String? = null

            if (compositeDecoder.m()) {
                config =
                    compositeDecoder.k(descriptor, 0, SdkConfig.serializer(), null) as SdkConfig?
                error = compositeDecoder.k(descriptor, 1, VL2.a, null) as String?
            } else {
                var shouldContinueDecoding = true
                while (shouldContinueDecoding) {
                    val index = compositeDecoder.v(descriptor)
                    when (index) {
                        -1 -> shouldContinueDecoding = false
                        0 -> config = compositeDecoder.k(
                            descriptor, 0, SdkConfig.serializer(), config
                        ) as SdkConfig?
                        1 -> error = compositeDecoder.k(descriptor, 1, VL2.a, error) as String?
                        else -> throw R73(index)
                    }
                }
            }

            compositeDecoder.b(descriptor)

            return SdkConfigWrapper(config, error)
        }

        override fun serialize(encoder: Ad0, value: SdkConfigWrapper) {
            encoder.c(descriptor).apply {
                // Each optional element is checked on its own. A wrapper with only error set
                // writes just that element unless e(descriptor, 0) holds.
                if (e(descriptor, 0) || value.config != null) {
                    C(descriptor, 0, SdkConfig.serializer(), value.config)
                }
                if (e(descriptor, 1) || value.error != null) {
                    C(descriptor, 1, VL2.a, value.error)
                }
                b(descriptor)
            }
        }
    }
}
