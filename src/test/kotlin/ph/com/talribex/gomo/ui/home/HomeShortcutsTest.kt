package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R

/** Home's shortcuts (issue 11, job 6) in the running app: the referral section's See All opens My Referrals. */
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
}
