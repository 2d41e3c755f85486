package ph.com.talribex.gomo.ui.sim

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.checkout.CheckoutState
import app.checkout.OfferCart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.shop.CheckoutRemindType
import ph.com.talribex.gomo.ui.shop.CheckoutUiState
import ph.com.talribex.gomo.ui.shop.OfferFeedUiState
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.sim.address.AddressViewModel
import ph.com.talribex.model.offers.domain.isDataOffer
import ph.com.talribex.model.offers.domain.isSimOffer
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

/**
 * Guest checkout of SIM offers (job 4) in the running app against the stand-in: two SIM offers in the
 * cart (as the offer list puts them there), a Visayas address, the checkout screen with the delivery fee
 * from shipping_methods, a wrong then a right referral code (validate_referral), on to the payment flow.
 */
@RunWith(RobolectricTestRunner::class)
class SimCheckoutTest {
    @Test
    fun guestChecksOutTwoSimOffersWithDeliveryFeeAndReferralCode() = AppHost().use { host ->
        val code = StubAccount(host.backend).post("/api/v3/referral/get_referral_code", "{}")["referral_code"].asString
        host.click("Go shop")
        val nav = host.activity.findNavController(R.id.nav_host_fragment)
        val entry = nav.getBackStackEntry(R.id.nav_sim_shop)
        val scoped = ViewModelProvider(entry, HiltViewModelFactory(host.activity, entry))
        val shop = scoped[ShopViewModel::class.java]

        val offers = ViewModelProvider(host.activity)[GetOffersViewModel::class.java]
        offers.requestPublicOffers()
        idleUntil { offers.publicOfferUiState.value is OfferUiState.HasOffers }
        val cart = (offers.publicOfferUiState.value as OfferUiState.HasOffers).allOffers.allOffers.map { OfferCart(it, 0) }
            .filter { it.offerItem.isSimOffer || it.offerItem.isDataOffer }
        shop.updateOffersFeed(OfferFeedUiState(offerFeed = CheckoutState(cart, cart.filter { it.offerItem.isSimOffer }, cart.filter { it.offerItem.isDataOffer })))
        repeat(2) { shop.onAddCartWithOfferId("o_sim_offer") }

        scoped[AddressViewModel::class.java].apply {
            editAddress.value!!.apply {
                firstNameField = "Ana"; lastNameField = "Cruz"; streetNameField = "1 Gorordo"; emailField = "ana@example.com"
                provinceField = Province("Cebu", "PR02"); cityField = City("Cebu City", "CT0201")
                barangayField = Barangay("Lahug", "BG020101"); areaField = "Visayas"; mobileNumberField = "9171234567"
            }
            assertTrue(onUseAddress())
        }
        nav.navigate(R.id.offerCheckoutFragment)
        host.idle()
        // Visayas: the standard shipping method's override price.
        assertTrue(host.texts().toString(), "\u20b150" in host.texts())

        // A wrong code: one code counts once for the two SIMs (reminder), then validate_referral refuses it.
        shop.onChangeReferralCode("NOTACODE")
        host.click("Proceed to payment")
        assertEquals(CheckoutUiState.Remind(CheckoutRemindType.ReferralCodeOneRemind), shop.checkoutUiState.value)
        clickInDialog(host, "Proceed to payment")
        assertEquals(CheckoutUiState.Remind(CheckoutRemindType.ReferralCodeInvalidRemind), shop.checkoutUiState.value)
        clickInDialog(host, host.activity.getString(R.string.confirm_btn))

        // The referrer's code goes through, and the order goes on to the payment flow.
        shop.onChangeReferralCode(code)
        host.click("Proceed to payment")
        clickInDialog(host, "Proceed to payment")
        // Every check passed: Success handed the order to the payment flow and reset the checkout.
        assertEquals(CheckoutUiState.Init, shop.checkoutUiState.value)
    }

    /** Clicks the node showing [text] in the dialog on top (dialogs have their own window). */
    private fun clickInDialog(host: AppHost, text: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView.let { find(it) }!!.semanticsOwner.unmergedRootSemanticsNode
        fun walk(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.OnClick) && texts(n).contains(text)) n else n.children.firstNotNullOfOrNull { walk(it) }
        walk(root)!!.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap { texts(it) }

    private fun find(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
