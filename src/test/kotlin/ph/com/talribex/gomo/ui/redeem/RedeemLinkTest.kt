/*
 * Issues a voucher by posting an order for the account straight to the backend, then pulls the
 * voucher code out of the order's JSON. The host then follows the /redeem link, types the code and
 * submits it.
 */
package ph.com.talribex.gomo.ui.redeem

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.SignedInHost

/** Redeem in the running app: the /redeem link opens the redeem screen, and a voucher code the stand-in issued is redeemed. */
@RunWith(RobolectricTestRunner::class)
class RedeemLinkTest {
    @Test
    fun redeemLinkTakesAnIssuedVoucherCode() = SignedInHost().use { s ->
        val order = s.account.post("/api/v3/orderoe/create_order", """{"target_id":"${s.account.userId}","entity_ids":[{"id":"o_dac_bonus"}]}""")
        // The regex takes the first voucher_code value made of word characters from the order
        // object's JSON text. The !! fails the test if no such value is present.
        val code = Regex("\"voucher_code\":\"(\\w+)\"").find(order.getAsJsonObject("order").toString())!!.groupValues[1]

        s.host.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand.example/redeem")))
        assertEquals(R.id.startRedeemFragment, s.host.destination)
        s.host.type(0, code)
        s.host.click("Redeem.")
        s.host.idle()
        // The visible texts serve as the failure message, so a wrong destination reports what was
        // on screen.
        assertEquals(s.host.texts().toString(), R.id.redeemResultFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), s.host.texts().any { "1GB MoCreds" in it })
    }
}
