package ph.com.talribex.gomo.ui.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.home.promos.DataPromosFragment

/**
 * Home in the running app: an UNLI data subscription bought with MoCreds elsewhere is among
 * the Active Promos after pulling the dashboard down; its card cancels it (deactivate_order) and the stand-in's order is
 * deactivated.
 */
@RunWith(RobolectricTestRunner::class)
class UnliCancelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun unliSubscriptionIsCancelledFromActivePromos() {
        SignedInHost().use { s ->
            val order = s.account.post("/api/v3/orderoe/create_order",
                """{"target_id":"${s.account.user.subscriberId}","entity_ids":[{"id":"o_dac_unli"}]}""")["order_id"].asString
            compose.onNodeWithText("Available Data").performTouchInput { swipeDown(startY = centerY, endY = centerY + 1200f) }
            s.host.idle(3000)

            compose.onNodeWithText("No Expiry ").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertTrue(s.fragment() is DataPromosFragment)
            // Picking the UNLI card makes it the plate's promo; its Unsubscribe leads back to the card's.
            s.host.click("UNLI Data")
            s.host.click("Unsubscribe")
            assertTrue(s.fragment() is DataPromosFragment)
            compose.onNodeWithText("Unsubscribe").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("Cancel promo").performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle(2000)
            val state = s.account.post("/api/v3/orderoe/get_order_entities", """{"order_ids":["$order"]}""")
                .getAsJsonObject("orders").getAsJsonObject(order)["state"].asInt
            assertEquals(500, state)
        }
    }
}
