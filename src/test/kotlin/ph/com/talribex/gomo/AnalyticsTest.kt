package ph.com.talribex.gomo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.backendstub.receivedEvents

/**
 * Page views are sent to the event endpoint in the share event_tracking_percentage sets (the
 * configuration read on resume): all of them at 100, a visitor's under the device id (id_type 100); none at 0.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @Test
    fun welcomePageViewsFollowTheTrackingPercentage() = AppHost().use { host ->
        fun welcomeViews() = host.backend.receivedEvents().map { it.asJsonObject }
            .filter { it["event_type"].asString == "page_view" && it["ui_element"].asString == "home_page" }
        fun backToWelcome() {
            host.click("Log in")
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.idle()
        }
        val first = welcomeViews().size
        backToWelcome()
        assertEquals(first + 1, welcomeViews().size)
        assertEquals(100, welcomeViews().last()["id_type"].asInt)

        host.config("""{"event_tracking_percentage":0}""")
        host.pauseAndResume()
        backToWelcome()
        assertEquals(first + 1, welcomeViews().size)
    }
}
