package ph.com.talribex.gomo.ui.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.shop.CancelOrderLauncher
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.CancelOrderUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * Home's data offers in the running app: the data plate's Add more opens the home data
 * offers with the stand-in's offers, whose data offer goes to payment; their search finds the roaming offer.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDataOffersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A balance plate's Add more, as the user taps it. */
    private fun addMore(s: SignedInHost) {
        compose.onAllNodesWithText("Add more")[0].performSemanticsAction(SemanticsActions.OnClick)
        s.host.idle(2000)
    }

    @Test
    fun addMoreListsTheDataOffersAndOneGoesToPayment() {
        SignedInHost().use { s ->
            addMore(s)
            assertEquals(R.id.homeDataOffersFragment, s.host.destination)
            assertTrue(s.host.texts().toString(), s.host.texts().contains("\u20b1199"))

            compose.onNodeWithText("\u20b1199").performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithText("Proceed to payment").performSemanticsAction(SemanticsActions.OnClick)
            // The sheet closes on the Compose clock, the offer is checked on the stand-in, then the screen goes on.
            repeat(3) { compose.waitForIdle(); s.host.idle(1000) }
            assertEquals(R.id.paymentSelectFragment, s.host.destination)
        }
    }

    @Test
    fun searchFromTheDataOffersOpensTheRoamingOffer() {
        SignedInHost().use { s ->
            addMore(s)
            s.host.click("Search packages including offers")
            assertEquals(R.id.homeSearchOffersFragment, s.host.destination)

            s.host.type(0, "Roaming")
            s.host.click("\u20b1149")
            assertEquals(R.id.roamingDetailsFragment, s.host.destination)
        }
    }

    /** The standing unlimited order was cancelled before buying the chosen offer: its message tells of the success. */
    @Test
    fun aSucceededCancelIsToastedAsSuccess() {
        SignedInHost().use { s ->
            addMore(s)
            val activity = s.host.activity
            CancelOrderLauncher(
                scope = CoroutineScope(Dispatchers.Unconfined),
                ordersViewModel = ViewModelProvider(activity)[OrdersViewModel::class.java],
                clickedDataOffer = mutableStateOf(OfferItem(offerID = "o_data_10", name = "10GB Data", regularPrice = null, description = null, detail = null, priority = null)),
                balancesViewModel = ViewModelProvider(activity)[BalancesViewModel::class.java],
                modalBottomSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(1f)),
                cancelOrderUiState = mutableStateOf(CancelOrderUiState(result = true)),
                showCancelFailedDialog = mutableStateOf(false),
            ).launchCancelOrder()
            s.host.idle(500)
            val success = activity.getString(R.string.more_information_purchase_cancel_successful)
            assertTrue(s.host.texts().toString(), s.host.texts().contains(success))
        }
    }
}
