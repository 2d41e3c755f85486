package ph.com.talribex.gomo.ui.home

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.priladex.PriladexFragment

/**
 * Home on a subscriber's first visit: the dashboard coach-mark tour and, once it is done,
 * the activation-gift dialog.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFirstVisitTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun SignedInHost.bottomBar() = host.activity.findViewById<BottomNavigationView>(R.id.nav_view)!!

    @Test
    fun tourStepsThroughTheDashboardAndStoresItsFlag() {
        SignedInHost(firstVisit = true).use { s ->
            idleUntil { compose.waitForIdle(); s.host.texts().contains("Skip") }
            // The tour hides the bottom bar while it runs.
            assertEquals(View.GONE, s.bottomBar().visibility)
            // A tap on the dimmed overlay (below its Skip link) moves on; a step that scrolls pauses for it.
            repeat(10) {
                if (s.host.texts().contains("Skip")) {
                    compose.onNodeWithText("Skip").performTouchInput { click(Offset(width / 2f, height * 4f)) }
                    compose.mainClock.advanceTimeBy(400)
                    s.host.idle(500)
                    compose.waitForIdle()
                }
            }
            compose.onNodeWithText("Skip").assertDoesNotExist()
            assertEquals(View.VISIBLE, s.bottomBar().visibility)
            assertEquals(2, runBlocking { s.host.activity.preferenceDomainManager.getDashboardGuideFlag() }.value?.dashboardCurrentVersion)
            // Done, it hands over to the activation-gift dialog.
            compose.onNodeWithText("Claim your free gift now").assertExists()
        }
    }

    /** The tour skipped, the dialog's claim opens the gift screen, whose Confirm claims the gift (redeem_reward). */
    @Test
    fun giftDialogAfterTheTourLeadsToTheClaim() {
        SignedInHost(firstVisit = true).use { s ->
            idleUntil { compose.waitForIdle(); s.host.texts().contains("Skip") }
            compose.onNodeWithText("Skip").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            compose.onNodeWithText("Claim your free gift now").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertTrue(s.fragment() is PriladexFragment)

            compose.onNodeWithText("2 Data").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            compose.onNodeWithText("Confirm").performSemanticsAction(SemanticsActions.OnClick)
            idleUntil { compose.waitForIdle(); s.host.texts().contains("Successfully claimed your gift") }
            compose.onNodeWithText("Successfully claimed your gift").assertExists()
        }
    }
}
