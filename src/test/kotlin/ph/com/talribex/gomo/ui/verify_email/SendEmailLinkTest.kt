/*
 * Each test starts from logInUnverified, which prepares the account and the device, walks the
 * login UI to the link screen and checks the starting state. The tests then act through AppHost
 * helpers and read host.backend.emailLinksSent() to count the links actually sent. press
 * dispatches a raw down/up pair to the Compose root that holds the text, because the resend text
 * takes touches, not semantic clicks.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.findNavController
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.emailLinksSent
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.account.composeRoots
import ph.com.talribex.gomo.ui.account.fill
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.idleUntil

/**
 * From the login screen, a user whose e-mail is not verified is sent the link (LoginViewModel.sendEmailLink)
 * and lands on the link screen; its resend waits out the countdown; "Not your email?" asks the SMS code, then the new
 * address, and the link goes there.
 */
@RunWith(RobolectricTestRunner::class)
// The link screen does not scroll: its resend link lies below the default 470dp-high screen.
@Config(qualifiers = "h900dp")
class SendEmailLinkTest {
    /**
     * Set by logInUnverified's prepare step; the second test uses it again to fetch the SMS code.
     */
    private lateinit var account: StubAccount

    /** Logs in on a device the stand-in knows (no login code) as a user whose e-mail is unverified, and takes the link. */
    private fun logInUnverified(): AppHost = AppHost(prepare = {
        account = StubAccount(it.backend).activate()
        val device = runBlocking { it.component.preferenceDomainManagerProvider.get().getDeviceId() }
        val login = """{"login_id":"9170000001","login_secret":"123456","device_id":"$device"}"""
        val challenge = account.post("/api/v3/user/register", login)["challenge_id"].asString
        val code = account.post("/api/v3/authorization/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
        account.post("/api/v3/authorization/verify_challenge", """{"challenge_id":"$challenge","otp_code":"$code","device_id":"$device"}""")
    }).apply {
        // The first tap opens the login form and the second submits it. Fields 0 and 1 take the
        // login id and secret used in prepare.
        click("Log in")
        type(0, "9170000001")
        type(1, "123456")
        click("Log in")
        idleUntil { texts().any { it.startsWith("Your account is not yet verified") } }
        click("OK")
        idleUntil { destination == R.id.sendEmailLinkFragment }
        assertEquals(texts().toString(), R.id.sendEmailLinkFragment, destination)
        assertTrue(texts().toString(), "user@example.com" in texts())
    }

    @Test
    fun resendWaitsForTheCountdown() = logInUnverified().use { host ->
        assertEquals(listOf("user@example.com"), host.backend.emailLinksSent())
        // The countdown is still in its first seconds, showing 04:50 to 04:59.
        assertTrue(host.texts().toString(), host.texts().any { it.matches(Regex("""\(04:5\d\)""")) })
        // This press comes during the countdown, and the count staying at 1 shows that the tap
        // sent nothing.
        host.press("Resend Verification Link")
        assertEquals(1, host.backend.emailLinksSent().size)

        // Advances the main looper's clock by five minutes and runs every tick posted in that
        // time; host.idle then settles the UI.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        host.idle()
        // No text starting with "(0" means the countdown label is gone.
        assertFalse(host.texts().toString(), host.texts().any { it.startsWith("(0") })
        host.press("Resend Verification Link")
        assertEquals(listOf("user@example.com", "user@example.com"), host.backend.emailLinksSent())
        assertTrue(host.texts().toString(), host.texts().any { it.matches(Regex("""\(04:5\d\)""")) })
    }

    @Test
    fun notMyEmailChecksTheSmsCodeThenSendsTheLinkToTheNewAddress() = logInUnverified().use { host ->
        host.click("Not your email?")
        assertEquals(R.id.updateEmailOtpFragment, host.destination)
        // The OTP screen's challengeId comes from its navigation arguments. The !! calls fail the
        // test if the entry or the argument is absent.
        val challenge = host.activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getString("challengeId")
        val code = account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
        // No submit tap follows: entering the code alone is expected to lead on to the new-address
        // screen.
        host.type(0, code)
        idleUntil { host.destination == R.id.notMyEmailFragment }
        assertEquals(R.id.notMyEmailFragment, host.destination)

        host.fill(0, "ana.new@example.com")
        host.fill(1, "ana.new@example.com")
        host.tap("Save")
        idleUntil { host.destination == R.id.sendEmailLinkFragment }
        assertEquals(R.id.sendEmailLinkFragment, host.destination)
        assertTrue(host.texts().toString(), "ana.new@example.com" in host.texts())
        // The list is sorted so the comparison ignores send order: the link to the old address
        // went out at login and the new one after Save.
        assertEquals(listOf("ana.new@example.com", "user@example.com"), host.backend.emailLinksSent().sorted())
    }

    /** Touches the text [text] shows (a ClickableText takes taps, not a click action). */
    private fun AppHost.press(text: String) {
        // Searches depth-first: a node matches when any of its Text values equals text, and
        // otherwise its children are searched in order.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { text in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } ?: n.children.firstNotNullOfOrNull { find(it) }
        // Searches each Compose root's unmerged tree, so texts merged into a parent are still
        // found. firstNotNullOf throws if no root holds the text.
        val (view, node) = composeRoots(activity.window.decorView).firstNotNullOf { r -> find(r.semanticsOwner.unmergedRootSemanticsNode)?.let { r to it } }
        // boundsInRoot is relative to the root view that also receives the events, so no offset is
        // needed.
        val at = node.boundsInRoot.center
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make one tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            (view as View).dispatchTouchEvent(MotionEvent.obtain(now, now, it, at.x, at.y, 0))
        }
        idle()
    }
}
