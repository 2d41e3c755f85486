package ph.com.talribex.gomo.ui.priladex

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.HomeFragmentDirections
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.priladex.result.PriladexClaimResultFragment

/**
 * Activation gift from home (priladex screens): the gift screen lists the gift the
 * stand-in holds for the new subscriber; a tap selects it, the claim of the selection (what the claim
 * sheet's Confirm sends) makes the screen open the claim result, which names the gift; its button
 * clears the claim and returns to the gift screen.
 */
@RunWith(RobolectricTestRunner::class)
class GiftClaimTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun claimTheActivationGift() {
        SignedInHost().use { s ->
            // What the home's gift image does.
            s.host.activity.findNavController(R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionGomoHomeFragmentToGiftFragment())
            s.host.idle()
            assertTrue(s.fragment() is PriladexFragment)

            compose.onNodeWithText("2 Data").performSemanticsAction(SemanticsActions.OnClick)
            val gifts = ViewModelProvider(s.host.activity)[PriladexViewModel::class.java]
            assertEquals("o_gift", gifts.currentSelectGiftOffer.value?.offerID)

            gifts.redeemReward(listOf("o_gift"))
            s.host.idle()
            compose.waitForIdle()
            compose.onNodeWithText("Successfully claimed your gift").assertExists()
            assertTrue(s.fragment() is PriladexClaimResultFragment)
            compose.onNodeWithText("Gift 2GB").assertExists()

            compose.onNodeWithText("Back to Home").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            assertTrue(s.fragment() is PriladexFragment)
            assertEquals(null, gifts.redeemRewardState.value?.success)
        }
    }
}
