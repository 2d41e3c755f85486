/*
 * Checks with one signed-in host that opening each app link as an ACTION_VIEW intent lands on the
 * destination paired with it in the map. The links are opened one after another on the same host,
 * so each navigation starts from the screen the previous link left. Ids are compared as resource
 * entry names, and the link is the assertion message, so a failure names both screens and the link
 * that went wrong.
 */
package ph.com.talribex.gomo

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.home.SignedInHost

/**
 * App links opened while signed in: MainActivity's own link branches and those DeepLinkConsumer
 * handles each lead to their screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinksTest {
    /**
     * The host is closed by use once the loop ends, even when an assertion inside it fails.
     */
    @Test
    fun eachLinkLeadsToItsScreen() = SignedInHost().use { s ->
        mapOf(
            "https://www.brand.example/redeem" to R.id.startRedeemFragment,
            "https://www.brand.example/my-referrals" to R.id.myReferralsFragment,
            "https://www.brand.example/account" to R.id.accountFragment,
            "https://go.app.example/my-activities?sim" to R.id.myActivitiesFragment,
            "https://go.app.example/data-offers" to R.id.dataOffersFragment,
            "https://go.app.example/shop" to R.id.shopFragment,
            "https://go.app.example/activation-gift" to R.id.priladexFragment,
            "https://www.brand.example/home" to R.id.gomoHomeFragment,
        ).forEach { (link, screen) ->
            s.host.open(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // The destination is null until something has navigated; the let keeps that null
            // instead of passing it to getResourceEntryName, so the failure reports null rather
            // than throwing.
            assertEquals(link, s.host.activity.resources.getResourceEntryName(screen), s.host.destination?.let { s.host.activity.resources.getResourceEntryName(it) })
        }
    }
}
