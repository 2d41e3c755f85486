package ph.com.talribex.gomo

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start (build issue): a fresh install launches MainActivity under the manifest's GomoApplication and
 * shows the welcome screen with its entries.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeStartTest {
    @Test
    fun freshInstallShowsWelcome() {
        AppHost().use { host ->
            assertTrue(host.activity.application is GomoApplication)
            val texts = host.texts()
            listOf("Log in", "Activate my SIM", "Go shop").forEach { assertTrue("$it in $texts", it in texts) }
        }
    }
}
