package ph.com.talribex.gomo.ui.sim

import android.content.Context
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.prefs.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.account.fieldCount
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.account.tapBox
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.shop.CheckoutRemindType
import ph.com.talribex.gomo.ui.shop.CheckoutUiState
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.ShopViewModel

/**
 * Guest checkout of SIM offers in the running app against the stand-in: two SIM offers in the
 * cart from the offer list, a Visayas address picked through the form's sheets, the checkout screen with the delivery fee
 * from shipping_methods, a wrong then a right referral code (validate_referral), on to the payment flow.
 */
@RunWith(RobolectricTestRunner::class)
class SimCheckoutTest {
    // A fresh install: the app's DataStore lives as long as the test process and may hold an earlier test's address.
    @Test
    fun guestChecksOutTwoSimOffersWithDeliveryFeeAndReferralCode() = AppHost(prepare = {
        runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
    }).use { host ->
        val code = StubAccount(host.backend).post("/api/v3/referral/get_referral_code", "{}")["referral_code"].asString
        host.click("Go shop")
        val nav = host.activity.findNavController(R.id.nav_host_fragment)
        val entry = nav.getBackStackEntry(R.id.nav_sim_shop)
        val scoped = ViewModelProvider(entry, HiltViewModelFactory(host.activity, entry))
        val shop = scoped[ShopViewModel::class.java]

        host.clickNth(2) // the guide's buy-a-SIM card: the offer list, fed from the public catalogue
        idleUntil { shop.offerFeedUiState.value.offerFeed != null }
        repeat(2) { shop.onAddCartWithOfferId("o_sim_offer") }

        nav.navigate(OfferListFragmentDirections.actionOfferListFragmentToOfferCheckoutFragment())
        host.idle()
        // The address form; province, city and barangay come from the pickers' sheets (get_address_info).
        host.tap("Add an address")
        listOf(0 to "Ana", 1 to "Cruz", 3 to "1 Gorordo").forEach { (i, text) -> host.type(i, text) }
        host.type(host.fieldCount() - 2, "ana@example.com")
        host.type(host.fieldCount() - 1, "9171234567")
        listOf("Province*" to "Cebu", "City*" to "Cebu City", "Barangay*" to "Lahug").forEach { (field, pick) -> host.tap(field); host.tap(pick) }
        host.tapBox(0) // the agreement
        host.tap("Use this address")
        assertEquals(R.id.offerCheckoutFragment, nav.currentDestination?.id)
        assertTrue(host.texts().toString(), "1 Gorordo, Lahug, Cebu City, Cebu" in host.texts())
        // Visayas: the standard shipping method's override price.
        assertTrue(host.texts().toString(), "\u20b150" in host.texts())

        // A wrong code: one code counts once for the two SIMs (reminder), then validate_referral refuses it.
        shop.onChangeReferralCode("NOTACODE")
        host.click("Proceed to payment")
        assertEquals(CheckoutUiState.Remind(CheckoutRemindType.ReferralCodeOneRemind), shop.checkoutUiState.value)
        host.clickInDialog("Proceed to payment")
        assertEquals(CheckoutUiState.Remind(CheckoutRemindType.ReferralCodeInvalidRemind), shop.checkoutUiState.value)
        host.clickInDialog(host.activity.getString(R.string.confirm_btn))

        // The referrer's code goes through, and the order goes on to the payment flow.
        shop.onChangeReferralCode(code)
        host.click("Proceed to payment")
        host.clickInDialog("Proceed to payment")
        // Every check passed: the order goes to the payment flow as a guest's.
        assertEquals(R.id.paymentSelectFragment, nav.currentDestination?.id)
        assertEquals(0, nav.currentBackStackEntry!!.arguments!!.getParcelable("paymentParam", PaymentParams::class.java)!!.payment_user_type)

        // The phone is turned while paying: the checkout is recreated, and the paid order still reaches the result screen.
        host.activity = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(host.activity), "controller").recreate().get()
        host.idle()
        // As PaymentSelectFragment does once the order is paid.
        host.activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.adyen_payment, true)
        host.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .setFragmentResult("adyen_payment_succeed_result", bundleOf("adyen_payment_id" to "pay_1"))
        host.idle()
        assertEquals(R.id.simPaymentResultFragment, host.destination)
    }
}
