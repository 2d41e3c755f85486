/*
 * Starts the app with a signed-in session and switches the bottom navigation to the shop. It
 * checks the destination and the screen's texts, then taps the price and checks the new
 * destination and texts.
 */
package ph.com.talribex.gomo.ui.shop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount

/** The shop in the running app: a signed-in subscriber opens the Shop tab, sees the stand-in's offers and opens a SIM offer. */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest {

    @Test
    fun shopTabListsTheOffersAndOpensASimOffer() {
        // The prepare lambda gets the host. It activates a stub account on its backend, passes it
        // through complete, and stores the account's token and user as the session.
        AppHost(prepare = { val account = complete(StubAccount(it.backend).activate(), it); it.storeSession(account.token, account.user) }).use { host ->
            host.idle(2000)
            host.activity.selectNavItem(R.id.nav_shop)
            host.idle(2000)
            assertEquals(R.id.shopFragment, host.destination)
            // The assertion message is the whole text list, so a failure shows what the screen
            // held instead of the price.
            assertTrue(host.texts().toString(), host.texts().any { it.contains("\u20b1299") })

            // Clicking the node that shows the price must land on the SIM offer's detail screen.
            host.click("\u20b1299")
            assertEquals(R.id.simOfferDetailsFragment, host.destination)
            assertTrue(host.texts().contains("GOMO SIM + 10GB"))
        }
    }
}
