/*
 * Checks the voucher wallet two ways: inside the signed-in app, and directly on a
 * VoucherViewModel's filter state. In the app tests, vouchers are bought on BackendStub through
 * the account's create_order calls. The test then asks the activity-scoped OrdersViewModel to
 * refetch, so the list reflects orders made after sign-in. Screens are driven by Compose semantics
 * clicks and read back through SignedInHost.fragment(). The last test needs no app: it steps a
 * pending status chip through apply and cancel and reads both chips from filterUiState.
 */
package ph.com.talribex.gomo.ui.home.voucher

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
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.unused
import app.feedback.ScreenItem

/**
 * Voucher wallet: the vouchers bought with MoCreds are listed; the filter sheet's
 * status chip, applied, narrows the list (none is used yet) and the Active chip brings them back;
 * closing the sheet without Apply drops its pending choice. Home's View opens a voucher's details.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherFilterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs the node's OnClick semantics action instead of a touch, so a node does not need to be
     * on screen to be tapped. It fails if no node, or more than one node, carries exactly this
     * text.
     */
    private fun click(text: String) {
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
        // Lets recomposition settle before the caller's next lookup or assertion.
        compose.waitForIdle()
    }

    @Test
    fun theFilterSheetNarrowsTheVoucherList() {
        SignedInHost().use { s ->
            for (offer in listOf("o_dac_coffee", "o_dac_bonus"))
                // Each call buys one offer, so the wallet holds two vouchers, titled Coffee and
                // MoCreds voucher below.
                s.account.post("/api/v3/orderoe/create_order", """{"entity_ids":[{"id":"$offer"}]}""")
            // Takes the same generated action from home to the wallet that home's own link uses.
            s.host.activity.findNavController(R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionGomoHomeFragmentToNavHomeVoucher())
            s.host.idle()
            // fragment() is the nav host's primary child, so this confirms the wallet is the
            // current screen.
            assertTrue(s.fragment() is VoucherFragment)
            // What the list's pull to refresh does.
            ViewModelProvider(s.host.activity)[OrdersViewModel::class.java].requestOrders()
            // The refetch runs asynchronously, so the host idles before the list is read.
            s.host.idle()
            compose.onNodeWithText("Coffee").assertExists()
            compose.onNodeWithText("MoCreds voucher").assertExists()

            // Used is only a pending choice until Apply. Since neither voucher has been used,
            // applying it empties the list.
            click("Used")
            click("Apply")
            compose.onNodeWithText("Coffee").assertDoesNotExist()
            compose.onNodeWithText("MoCreds voucher").assertDoesNotExist()

            // Choosing Active and applying it brings back both unused vouchers.
            click("Active")
            click("Apply")
            compose.onNodeWithText("Coffee").assertExists()
            compose.onNodeWithText("MoCreds voucher").assertExists()
        }
    }

    /** Home's "My Vouchers" row: a voucher's View opens its details through the voucher link, with its code. */
    @Test
    fun homeViewOpensTheVouchersDetails() {
        SignedInHost().use { s ->
            val order = s.account.post("/api/v3/orderoe/create_order", """{"entity_ids":[{"id":"o_dac_coffee"}]}""")
            // Pulls the voucher code out of the serialized order JSON. Here \w+ matches letters,
            // digits and underscores, and the !! fails the test if the order has no code.
            val code = Regex("\"voucher_code\":\"(\\w+)\"").find(order.getAsJsonObject("order").toString())!!.groupValues[1]
            ViewModelProvider(s.host.activity)[OrdersViewModel::class.java].requestOrders()
            s.host.idle()
            // One bought voucher means exactly one View on home, which the single-node lookup
            // requires.
            click("View")
            assertTrue(s.fragment() is VoucherOrderDetailsFragment)
            s.host.idle()
            // Searches the unmerged tree, so the match is the text node itself rather than a
            // parent that merges its text.
            compose.onNodeWithText(code, useUnmergedTree = true).assertExists()
        }
    }

    @Test
    fun closingTheSheetDropsItsPendingChoice() {
        // No screen or backend is involved: only the filter methods are called.
        val vouchers = VoucherViewModel(unused())
        // Trace: Used is pending, then applied, so both chips are Used. Active then becomes
        // pending, and cancel resets the pending chip to the applied Used, leaving the applied
        // chip untouched.
        vouchers.tempUpdateSelectedStatusChip(ScreenItem("Used"))
        vouchers.applySelectedFilter()
        vouchers.tempUpdateSelectedStatusChip(ScreenItem("Active"))
        vouchers.cancelSelectFilter()
        assertEquals("Used", vouchers.filterUiState.value.statusChip.name)
        assertEquals("Used", vouchers.filterUiState.value.tempStatusChip.name)
    }
}
