package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.home.promos.DataPromosFragment

/**
 * Home: a signed-in start lands on the dashboard, whose data plate shows the
 * stand-in's MoCreds and whose 'Mo Creds row lists the stand-in's DAC offers; the plate's balance label
 * opens the active data promos; a roaming balance adds its region to the toolbar's region switch.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dashboardShowsTheStandInBalances() {
        SignedInHost().use { s ->
            assertTrue(s.fragment() is HomeFragment)
            compose.onNodeWithText("Available Data").assertExists()
            compose.onNodeWithText("3.00 GB").assertExists()
            compose.onNodeWithText("Plant a tree").assertExists()

            compose.onNodeWithText("No Expiry ").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertTrue(s.fragment() is DataPromosFragment)
            compose.onNodeWithText("Active Promos").assertExists()
        }
    }

    /** The heads-up message the stand-in's CMS holds shows over the dashboard; closing it hides it and stores it read. */
    @Test
    fun headsUpMessageIsClosedAndStoredRead() {
        SignedInHost().use { s ->
            compose.onNodeWithText("Register your SIM to keep using it.").assertExists()
            compose.onNodeWithContentDescription("Close").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            compose.onNodeWithText("Register your SIM to keep using it.").assertDoesNotExist()
            assertEquals(true, runBlocking { s.host.activity.preferenceDomainManager.getDashboardNotification() }.read)
        }
    }

    /** A roaming offer bought (paid by the test) shows after a pull to refresh, under its region in the toolbar's switch. */
    @Test
    fun roamingRegionIsPickedFromTheToolbar() {
        SignedInHost().use { s ->
            val order = s.account.post("/api/v3/orderoe/create_order",
                """{"target_id":"${s.account.user.subscriberId}","entity_ids":[{"id":"o_roam"}],"payment_method":2}""")
            s.host.backend.markPaid(order["payment_id"].asString)
            compose.onNodeWithText("Available Data").performTouchInput { swipeDown(startY = centerY, endY = centerY + 1200f) }
            s.host.idle(3000)

            compose.onAllNodesWithText("PH")[0].performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            compose.onNodeWithText("Country / Region").assertExists()
            s.host.click("Asia")
            compose.waitForIdle()
            compose.onNodeWithText("ASIA").assertExists()
        }
    }
}
