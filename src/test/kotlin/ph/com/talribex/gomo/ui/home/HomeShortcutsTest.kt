package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.idleUntil

/** Home's shortcuts in the running app: the referral section's See All opens My Referrals; the inbox badge. */
@RunWith(RobolectricTestRunner::class)
class HomeShortcutsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun referralSectionOpensMyReferrals() {
        SignedInHost().use { s ->
            compose.onNodeWithText("My Referrals").assertExists()
            // The voucher section's See All comes first, the referral section's last.
            val seeAll = compose.onAllNodesWithText("See All")
            seeAll[seeAll.fetchSemanticsNodes().size - 1].performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertEquals(R.id.myReferralsFragment, s.host.destination)
        }
    }

    /** The toolbar's bell carries the count of unread messages (the stand-in's welcome and SIM registration ones) and opens the inbox. */
    @Test
    fun inboxBadgeCountsUnreadAndTheBellOpensTheInbox() {
        SignedInHost().use { s ->
            idleUntil { compose.waitForIdle(); s.host.texts().contains("2") }
            compose.onNodeWithText("2").assertExists()
            // The bell: the topmost clickable on screen without a text (the region switch beside it shows the region).
            val bell = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
                .fetchSemanticsNodes().filterNot { it.boundsInRoot.isEmpty }.minBy { it.boundsInRoot.top }
            bell.config[SemanticsActions.OnClick].action!!.invoke()
            s.host.idle()
            assertEquals(R.id.inboxFragment, s.host.destination)
        }
    }

    /** My Referrals, loaded: its content starts below the toolbar instead of drawing over it. */
    @Test
    fun myReferralsContentSitsBelowTheToolbar() {
        SignedInHost().use { s ->
            val seeAll = compose.onAllNodesWithText("See All")
            seeAll[seeAll.fetchSemanticsNodes().size - 1].performSemanticsAction(SemanticsActions.OnClick)
            idleUntil { compose.waitForIdle(); s.host.texts().contains("Friends\nJoined") }
            val back = compose.onNodeWithContentDescription("Back").fetchSemanticsNode().boundsInRoot
            val content = compose.onNodeWithText("Friends\nJoined").fetchSemanticsNode().boundsInRoot
            assertTrue("$content under $back", content.top >= back.bottom)
        }
    }
}
