/*
 * Checks the gates the app takes from its configuration JSON. Each test either sets the config in
 * prepare, so it is read at launch, or changes it on a running host and then calls pauseAndResume
 * so that the next read picks it up. update builds the force_update block with the android low and
 * high versions.
 */
package ph.com.talribex.gomo

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.idleUntil

/** The configuration read on every resume, the maintenance gate, force and optional update (app 1.7.0). */
@RunWith(RobolectricTestRunner::class)
class ConfigGatesTest {

    @Test
    fun maintenanceTurnedOnIsShownOnTheNextResume() {
        AppHost().use { host ->
            assertEquals(R.id.welcomeFragment, host.destination)
            host.config("""{"maintenance":{"enabled":true,"app":{"enabled":true}}}""")
            // The gate is read on resume, so the maintenance screen is expected only after this
            // call.
            host.pauseAndResume()
            assertEquals(R.id.appMaintenanceFragment, host.destination)
        }
    }

    @Test
    fun versionBelowTheLowVersionIsForcedToUpdate() {
        // The installed version is below low version 1.8.0, so launch goes straight to the force
        // update screen.
        AppHost(prepare = { it.config(update("1.8.0", "1.9.0")) }).use { host ->
            assertEquals(R.id.forceUpdateFragment, host.destination)
        }
    }

    @Test
    fun lowVersionWithATwoDigitPartIsForcedToUpdate() {
        // 1.10.0 has to compare above the installed version part by part; as plain strings
        // "1.10.0" sorts below "1.7.0", and the app would get through.
        AppHost(prepare = { it.config(update("1.10.0", "1.11.0")) }).use { host ->
            assertEquals(R.id.forceUpdateFragment, host.destination)
        }
    }

    @Test
    fun optionalUpdateIsPromptedUntilItsVersionIsTaken() {
        // The installed version is between low 1.0.0 and high 1.8.0, so the app starts normally
        // and only prompts.
        AppHost(prepare = { it.config(update("1.0.0", "1.8.0")) }).use { host ->
            assertEquals(R.id.welcomeFragment, host.destination)
            idleUntil { "Please Update" in host.texts() }
            assertTrue(host.texts().toString(), "A new GOMO version 1.8.0 has been released. Please click update to download the new version." in host.texts())
            host.click("Update")
            // Tapping Update saves the offered version, and the resume below expects the prompt to
            // stay away once 1.8.0 is saved.
            assertEquals("1.8.0", runBlocking { host.component.preferenceDomainManagerProvider.get().getSavedVersion() })
            host.pauseAndResume()
            assertFalse(host.texts().toString(), "Please Update" in host.texts())
        }
    }

    /**
     * Only the android conditions are given; low and high are put into the JSON as they are,
     * without escaping.
     */
    private fun update(low: String, high: String) =
        """{"force_update":{"enabled":true,"conditions":{"android":{"low_version":"$low","high_version":"$high"}}}}"""
}
