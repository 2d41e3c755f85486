package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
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
 * Home (issue 11, jobs 1 and 2): a signed-in start lands on the dashboard, whose data plate shows the
 * stand-in's MoCreds and whose 'Mo Creds row lists the stand-in's DAC offers; the plate's balance label
 * opens the active data promos.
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

    /** Job 5: the heads-up message the stand-in's CMS holds shows over the dashboard; closing it hides it and stores it read. */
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
}
