/*
 * Two flows reach a marketplace link, and each checks the Intent the app starts. In one,
 * maintenance is switched on through the host's config JSON. In the other, the backend has already
 * recorded an order of three SIM offers for the number. Both read the started activity from
 * Robolectric's shadow application and compare its action and data URI.
 */
package ph.com.talribex.gomo.ui.sim

import android.content.Intent
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.sim.address.AddressViewModel
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

/** Linking out to the marketplaces where buying a SIM in the app can't go on: each opens the store in the browser. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceLinkTest {
    /**
     * nextStartedActivity takes the next recorded start off the shadow's queue, so each click's
     * Intent is read exactly once.
     */
    private fun AppHost.opened(): Intent = shadowOf(activity.application).nextStartedActivity

    /**
     * With maintenance enabled and the shop flag set in this config, the buy-a-SIM card leads to
     * the marketplace choices instead of the offer list.
     */
    @Test
    fun shopUnderMaintenanceOffersTheMarketplaces() = AppHost(prepare = { it.config("""{"maintenance":{"enabled":true,"shop":{"enabled":true}}}""") }).use { host ->
        host.click("Go shop")
        host.clickNth(2) // the guide's buy-a-SIM card
        host.click("Shopee")
        val opened = host.opened()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://marketplace-one.example/shop", opened.dataString)
    }

    /** The stand-in's rule: at most 3 of the SIM offer a month for one number, open orders counted. */
    @Test
    fun overTheMonthlySimLimitCheckoutOffersTheMarketplaces() = AppHost().use { host ->
        StubAccount(host.backend).post("/api/v3/ossgomo/payment/initial", """{"target_id":"9171234567","target_type":101,"order_details":{"o_sim_offer":3}}""")
        // The payment posted above already counts 3 of o_sim_offer for the same number the address
        // form uses below. One more SIM in the cart therefore passes the monthly limit.
        host.click("Go shop")
        val nav = host.activity.findNavController(R.id.nav_host_fragment)
        host.clickNth(2)
        // The ShopViewModel comes from the nav_sim_shop graph's back-stack entry through Hilt's
        // factory. The test therefore drives the same instance that the offer list and checkout
        // screens share.
        val entry = nav.getBackStackEntry(R.id.nav_sim_shop)
        val scoped = ViewModelProvider(entry, HiltViewModelFactory(host.activity, entry))
        val shop = scoped[ShopViewModel::class.java]
        // The offer is added to the cart only after the offer feed has loaded.
        idleUntil { shop.offerFeedUiState.value.offerFeed != null }
        shop.onAddCartWithOfferId("o_sim_offer")
        // Filling the edit form directly and calling onUseAddress sets the delivery address
        // without going through the pickers. It returns true only when the form is accepted.
        scoped[AddressViewModel::class.java].apply {
            editAddress.value!!.apply {
                firstNameField = "Ana"; lastNameField = "Cruz"; streetNameField = "1 Gorordo"; emailField = "ana@example.com"
                provinceField = Province("Cebu", "PR02"); cityField = City("Cebu City", "CT0201")
                barangayField = Barangay("Lahug", "BG020101"); areaField = "Visayas"; mobileNumberField = "9171234567"
            }
            assertTrue(onUseAddress())
        }
        // Checkout is opened with the generated Directions action instead of a button on the list.
        nav.navigate(OfferListFragmentDirections.actionOfferListFragmentToOfferCheckoutFragment())
        host.idle()
        host.click("Proceed to payment")
        // Only the message's opening sentence is matched. The text list is the failure message, so
        // a mismatch shows what was on screen.
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Sorry, you can only buy a maximum of 3 SIMs within a month.") })
        // The dialog's marketplace buttons keep GomoThreeButtonDialog's default labels.
        host.clickInDialog(host.activity.getString(R.string.add_data_load))
        // The button is found by its string-resource label; the URL it opens is what gets checked.
        val opened = host.opened()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://store.example/official", opened.dataString)
    }
}
