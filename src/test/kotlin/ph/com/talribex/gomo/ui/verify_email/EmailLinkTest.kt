/*
 * Builds the verification link inside AppHost's prepare step from two backend calls. It then hands
 * the link to the running app as an ACTION_VIEW intent and waits for navigation to the result
 * screen.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil

/** The link the stand-in e-mailed (verify-external-identifier) opens the app, verifies the e-mail and shows the result. */
@RunWith(RobolectricTestRunner::class)
class EmailLinkTest {
    @Test
    fun emailedLinkVerifiesTheEmail() {
        // This is lateinit, so prepare must have run before host.open reads it, or the read
        // throws.
        lateinit var link: String
        // The challenge from create_email_verification is looked up on ossgomo/get_otp_code to get
        // its code. Uri.encode keeps the inner URL's & and = characters inside the single link
        // parameter.
        AppHost(prepare = {
            val account = StubAccount(it.backend).activate()
            val challenge = account.post("/api/v3/user/create_email_verification", """{"identifier":"${account.user.email}"}""")["challenge_id"].asString
            val code = account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
            val target = "https://www.brand.example/verify?email=${Uri.encode(account.user.email)}&challenge_id=$challenge&otp_code=$code"
            link = "https://www.brand.example/verify-external-identifier?link=" + Uri.encode(target)
        }).use { host ->
            host.open(android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link)))
            idleUntil { host.destination == R.id.deeplinkEmailVerificationResultFragment }
            assertEquals(R.id.deeplinkEmailVerificationResultFragment, host.destination)
            assertTrue(host.texts().toString(), "Email successfully verified" in host.texts())
        }
    }
}
