/*
 * Runs one account-tab flow in a signed-in host and checks results on the backend where it can.
 * The OTP code is fetched from the backend by the challenge id that navigation passed to the OTP
 * screen. The user's e-mail identifiers are read back through get_user after each save. The first
 * save has mismatched fields and must leave the list unchanged; the second has matching fields and
 * must add the new e-mail.
 */
package ph.com.talribex.gomo.ui.account.profile

import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.fill
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.home.SignedInHost

/** View and edit the profile from the account tab: the profile shows the user; its e-mail row → the SMS code → "not my email", which refuses a confirmation that differs → the stand-in's user has the new e-mail. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun changeTheEmailThroughTheSmsCodeFromTheProfile() = SignedInHost().use { s ->
        s.host.openAccountTab()
        s.host.tap("My Account")
        s.host.tap("User Profile")
        assertEquals(R.id.userProfileFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), "user@example.com" in s.host.texts())

        s.host.tap("user@example.com")
        s.host.idle(2000)
        assertEquals(R.id.updateEmailOtpFragment2, s.host.destination)
        // The OTP screen's challengeId argument is the otp_id the backend knows the code by.
        val challenge = s.host.activity.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!.arguments!!.getString("challengeId")
        val code = s.account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
        s.host.type(0, code)
        s.host.idle(2000)
        assertEquals(R.id.notMyEmailFragment2, s.host.destination)

        // Every notification identifier of the user; the new e-mail may appear only after a save
        // whose two fields match.
        fun emails() = s.account.post("/api/v3/user/get_user", "{}").getAsJsonObject("user_info").getAsJsonArray("notification_identifiers")
            .map { it.asJsonObject["identifier"].asString }
        s.host.fill(0, "ana.new@example.com")
        // The confirmation differs from the new e-mail, so Save must keep the same screen and
        // leave the backend untouched.
        s.host.fill(1, "ana.old@example.com")
        s.host.tap("Save")
        s.host.idle(2000)
        assertEquals(R.id.notMyEmailFragment2, s.host.destination)
        assertTrue(emails().toString(), "ana.new@example.com" !in emails())

        // Now both fields hold the same e-mail, so the save goes through.
        s.host.fill(1, "ana.new@example.com")
        s.host.tap("Save")
        s.host.idle(2000)
        assertTrue(emails().toString(), "ana.new@example.com" in emails())
    }
}
