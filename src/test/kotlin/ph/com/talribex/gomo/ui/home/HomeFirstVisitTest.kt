package ph.com.talribex.gomo.ui.home

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.eye_guide.EyeGuideScreen
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.home.dashboard.DashboardEyeGuideLayoutCallback
import ph.com.talribex.gomo.ui.theme.GomoTheme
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

    /** The tour over [eyeGuideMap] beside a 40dp anchor at the top right, whose coordinates [onAnchor] gets. */
    private fun tourOver(eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>, onShowCompleted: () -> Unit, onAnchor: (LayoutCoordinates) -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GomoTheme {
                // At the top right, as the header's region and notification buttons are.
                Box(Modifier.fillMaxSize()) { Box(Modifier.align(Alignment.TopEnd).size(40.dp).onGloballyPositioned(onAnchor)) }
                EyeGuideScreen(eyeGuideMap, onShowCompleted, onNextClick = {})
            }
        }
        compose.waitForIdle()
    }

    /** The region option registers its group after the tour is up; its step (the tour's second) shows it. */
    @Test
    fun tourShowsTheRegionOptionRegisteredAfterItStarted() {
        val eyeGuideMap = mutableStateMapOf<Int, MutableList<GuideCaseInfo>>(GUIDE_BLANK to arrayListOf())
        lateinit var anchor: LayoutCoordinates
        tourOver(eyeGuideMap, {}) { anchor = it }
        compose.onNodeWithText("Skip").assertDoesNotExist()
        RegionOptionGuideLambda(eyeGuideMap, "Japan")(anchor)
        compose.onNodeWithText("JAPAN").assertExists()
    }

    /**
     * The overlay was touched (a touch let go of, no tap) before the region option joined; a tap on the region option step
     * then moves on to the plate rather than ending the tour.
     */
    @Test
    fun tapAfterTheRegionOptionJoinedMovesOnToThePlate() {
        val eyeGuideMap = mutableStateMapOf<Int, MutableList<GuideCaseInfo>>(GUIDE_BLANK to arrayListOf(), GUIDE_DASHBOARD_DISK to arrayListOf())
        var completed = 0
        lateinit var anchor: LayoutCoordinates
        tourOver(eyeGuideMap, { completed++ }) { anchor = it }
        compose.onNodeWithText("Skip").performTouchInput { down(Offset(width / 2f, height * 4f)); cancel() }
        compose.waitForIdle()
        DashboardEyeGuideLayoutCallback(eyeGuideMap)(anchor)
        RegionOptionGuideLambda(eyeGuideMap, "Japan")(anchor)
        compose.onNodeWithText("JAPAN").assertExists()
        compose.onNodeWithText("Skip").performTouchInput { click(Offset(width / 2f, height * 4f)) }
        compose.waitForIdle()
        assertEquals(0, completed)
        compose.onNodeWithText("JAPAN").assertDoesNotExist()
        compose.onNodeWithText("Skip").assertExists()
    }

    /** The header's guide callbacks run on every layout pass; each keeps one entry rather than a copy per pass. */
    @Test
    fun repeatedLayoutPassesKeepOneHeaderGuideEntryEach() {
        val eyeGuideMap = mutableStateMapOf<Int, MutableList<GuideCaseInfo>>(GUIDE_NOTIFICATION to arrayListOf())
        lateinit var anchor: LayoutCoordinates
        tourOver(eyeGuideMap, {}) { anchor = it }
        repeat(2) {
            NotificationGuideCallback(eyeGuideMap)(anchor)
            NotificationGuideLambda(eyeGuideMap, mutableStateOf(1))(anchor)
            RegionOptionGuideLambda(eyeGuideMap, "Japan")(anchor)
        }
        assertEquals(listOf(1, 0), eyeGuideMap[GUIDE_NOTIFICATION]!!.map { it.subIndex })
        assertEquals(1, eyeGuideMap[GUIDE_REGION_OPTION]!!.size)
    }
}
