/*
 * Tests how the session-replay settings types map to and from JSON with the default
 * kotlinx.serialization Json. Full and minimal payloads must decode to the expected values and
 * encode back to the same string. Missing required keys must raise MissingFieldException naming
 * the JSON key. Optional values left at their null defaults must be written only when
 * encodeDefaults is on.
 */
package com.mixpanel.android.sessionreplay.network

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SettingsSerializationTest {

    @Test
    fun readsAndWritesSettings() {
        val full = """{"recording":{"is_enabled":true,"error":"late"},""" +
            """"sdk_config":{"config":{"record_sessions_percent":12.5},"error":"none"}}"""
        val settings = Json.decodeFromString<SettingsResponse>(full)
        assertEquals(
            SettingsResponse(
                RecordingSettings(true, "late"),
                SdkConfigWrapper(SdkConfig(12.5), "none")
            ),
            settings
        )
        // Exact string equality also fixes the key order to the order in which the properties are
        // declared.
        assertEquals(full, Json.encodeToString(SettingsResponse.serializer(), settings))

        val required = """{"recording":{"is_enabled":false}}"""
        val minimal = Json.decodeFromString(SettingsResponse.serializer(), required)
        // Absent sdk_config and error take their constructor defaults, so a one-argument
        // RecordingSettings must match.
        assertEquals(SettingsResponse(RecordingSettings(false)), minimal)
        // The default Json skips properties still at their defaults, so nothing beyond the
        // required key is written.
        assertEquals(required, Json.encodeToString(SettingsResponse.serializer(), minimal))
    }

    @Test
    fun missingRequiredFieldsAreNamed() {
        val noRecording = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(SettingsResponse.serializer(), """{"sdk_config":{}}""")
        }
        // The missing field is reported by its JSON key.
        assertEquals(listOf("recording"), noRecording.missingFields)

        val noIsEnabled = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(RecordingSettings.serializer(), """{"error":"off"}""")
        }
        assertEquals(listOf("is_enabled"), noIsEnabled.missingFields)
    }

    @Test
    fun nullOptionalsAreWrittenOnlyWhenDefaultsAre() {
        val wrapper = SdkConfigWrapper(SdkConfig(), "off")
        assertEquals("""{"config":{},"error":"off"}""", Json.encodeToString(SdkConfigWrapper.serializer(), wrapper))

        // With encodeDefaults on, the null default of record_sessions_percent is written as an
        // explicit null.
        val json = Json { encodeDefaults = true }.encodeToString(SdkConfigWrapper.serializer(), wrapper)
        assertEquals("""{"config":{"record_sessions_percent":null},"error":"off"}""", json)
    }
}
