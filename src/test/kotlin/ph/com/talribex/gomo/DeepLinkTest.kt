package ph.com.talribex.gomo

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import deeplink.IntentDeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil

/** Shell deep links: an app link the app is launched with, and a link a dynamic link resolved to (IntentDeepLinkHandler). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun signedInUserLaunchedWithTheSimOffersLinkLandsOnTheShopsSimOffers() {
        AppHost("https://www.brand.example/sim-offers", prepare = {
            val account = complete(StubAccount(it.backend).activate(), it)
            it.storeSession(account.token, account.user)
        }).use { host ->
            idleUntil { host.destination == R.id.simOffersFragment }
            assertEquals(R.id.simOffersFragment, host.destination)
            assertNull(host.activity.intent.data)
        }
    }

    @Test
    fun resolvedShopLinkIsDroppedForAVisitor() {
        AppHost().use { host ->
            val intent = host.activity.intent.setData(Uri.parse("https://dynamic.example/abc"))
            // Firebase resolves a dynamic link off the device; here its answer is handed over directly.
            IntentDeepLinkHandler(host.activity, intent).onSuccess(object : PendingDynamicLinkData("https://go.app.example/sim-offers", 0, 0L, null) {})
            host.idle()
            assertEquals(R.id.welcomeFragment, host.destination)
            assertNull(host.activity.intent.data)
        }
    }
}
