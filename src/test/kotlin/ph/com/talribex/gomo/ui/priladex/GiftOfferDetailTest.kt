/*
 * Drives the signed-in host from home to the claim result through taps alone, without calling the
 * view model. SignedInHost supplies the activity and its navigation controller. The empty Compose
 * rule finds nodes by their visible text. After each step that navigates, the test idles the host
 * before checking which fragment is on top, so the fragment transaction has finished.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.HomeFragmentDirections
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.priladex.detail.PriladexOfferDetailFragment
import ph.com.talribex.gomo.ui.priladex.result.PriladexClaimResultFragment

/**
 * Activation gift's offer detail: on the gift screen a tap selects the gift and its
 * details button opens the offer detail; there the claim button's sheet confirms the claim
 * (redeem_reward), which opens the claim result naming the gift.
 */
@RunWith(RobolectricTestRunner::class)
class GiftOfferDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun claimTheGiftFromItsOfferDetail() {
        SignedInHost().use { s ->
            s.host.activity.findNavController(R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionGomoHomeFragmentToGiftFragment())
            // Idling lets the navigation to the gift fragment complete, so the "2 Data" node
            // exists before it is tapped.
            s.host.idle()
            compose.onNodeWithText("2 Data").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("Priladex screen see detail priladex").performSemanticsAction(SemanticsActions.OnClick)
            // The details tap navigates, so the host must settle before the fragment check below.
            s.host.idle()
            assertTrue(s.fragment() is PriladexOfferDetailFragment)

            compose.onNodeWithText("Claim this offer").performSemanticsAction(SemanticsActions.OnClick)
            // waitForIdle lets the claim sheet compose, so its gift title and its Confirm button
            // can be found.
            compose.waitForIdle()
            compose.onNodeWithText("Activation gift 2GB").assertExists()
            compose.onNodeWithText("Confirm").performSemanticsAction(SemanticsActions.OnClick)
            // Both the host and Compose are idled because Confirm starts a redeem call and then a
            // navigation. The result screen's texts are composed only after that navigation.
            s.host.idle()
            compose.waitForIdle()
            assertTrue(s.fragment() is PriladexClaimResultFragment)
            compose.onNodeWithText("Gift 2GB").assertExists()
        }
    }
}
