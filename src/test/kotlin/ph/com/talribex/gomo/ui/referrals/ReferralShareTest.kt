/*
 * Reads the account's referral code straight from the backend, then opens the my-referrals link in
 * the signed-in host. It waits for that code to appear among the visible texts. The Copy and Share
 * buttons are then checked through the clipboard service and the next activity started by the
 * Robolectric shadow.
 */
package ph.com.talribex.gomo.ui.referrals

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil

/** Referrals in the running app: my code from the stand-in is shown, copied to the clipboard and shared as a PNG through GoMoFileProvider. */
@RunWith(RobolectricTestRunner::class)
class ReferralShareTest {
    @Test
    fun myCodeIsShownCopiedAndShared() = SignedInHost().use { s ->
        val code = s.account.post("/api/v3/referral/get_referral_code", "{}")["referral_code"].asString
        s.host.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.brand.example/my-referrals")))
        idleUntil { code in s.host.texts() }

        s.host.click("Copy")
        val clipboard = s.host.activity.getSystemService(ClipboardManager::class.java)!!
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains(code))

        s.host.click("Share")
        s.host.idle()
        // nextStartedActivity returns the intent that Share started, after idling lets the image
        // be written.
        val share = shadowOf(s.host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val png = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The shared content URI must carry the provider authority and the cache image path, and
        // the file behind it must be non-empty.
        assertEquals("ph.com.talribex.gomo.provider", png.authority)
        assertEquals("/cache/images/referral.png", png.path)
        assertTrue(File(s.host.activity.cacheDir, "images/referral.png").length() > 0)
    }
}
