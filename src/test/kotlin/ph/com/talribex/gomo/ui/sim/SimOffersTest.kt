package ph.com.talribex.gomo.ui.sim

import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.shop.ShopViewModel

/**
 * Browsing the SIM offers in the running app against the stand-in: the guide's buy-a-SIM card opens
 * the offer list, fed from the public catalogue; the cart takes at most 3 of an offer and checkout wants one;
 * an offer's details show it.
 */
@RunWith(RobolectricTestRunner::class)
class SimOffersTest {
    @Test
    fun browseSimOffersFillTheCartAndSeeAnOffer() = AppHost().use { host ->
        host.click("Go shop")
        val nav = host.activity.findNavController(R.id.nav_host_fragment)
        // The guide's second card (no text): buy a SIM.
        host.clickNth(2)
        host.idle()
        assertEquals(R.id.offerListFragment, nav.currentDestination?.id)

        val entry = nav.getBackStackEntry(R.id.nav_sim_shop)
        val shop = ViewModelProvider(entry, HiltViewModelFactory(host.activity, entry))[ShopViewModel::class.java]
        idleUntil { shop.offerFeedUiState.value.offerFeed != null }
        val feed = shop.offerFeedUiState.value.offerFeed!!
        assertEquals(listOf("GOMO SIM + 10GB"), feed.simOffers.value.map { it.offerItem.name })
        // An empty cart can't go to checkout.
        assertFalse(shop.checkCartAllOffersQuantityValidity())
        repeat(4) { shop.onAddCartWithOfferId("o_sim_offer") }
        assertEquals(3, feed.totalQuantity)
        assertTrue(shop.checkCartAllOffersQuantityValidity())

        nav.navigate(OfferListFragmentDirections.actionOfferListFragmentToOfferDetailsFragment("o_sim_offer"))
        host.idle()
        assertTrue(host.texts().toString(), "GOMO SIM + 10GB" in host.texts())
        assertTrue(host.texts().toString(), "1 GOMO SIM (5G-ready) with Starter 10GB, valid for 30 days" in host.texts())
    }
}
