package ph.com.talribex.gomo.ui.scr

import android.Manifest
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil

/**
 * Registering the SIM of a signed-in subscriber from the home-loading gate: the scaffold's
 * "SIM Registration Incomplete" prompt, the SMS code, the SCR start, then the form. The subscriber
 * predates migration_date and scr_setup allows skipping until its termination date, so the prompt
 * names the deadline and the SCR start offers to finish later; the form submitted, registration
 * complete, back home. A SIM whose registration is already done gets SCRVerifiedFragment from the
 * SCR start's check instead.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterExistingSimTest {
    @Test
    fun homeGateThroughTheSmsCodeAndTheFormThenHome() = SignedInHost(scrDone = false, prepare = {
        it.config("""{"migration_date":4102444800,"scr_setup":{"is_skip":true,"termination_date":4102444800}}""")
    }).use { s ->
        idleUntil { "SIM Registration Incomplete" in s.host.texts() }
        assertTrue(s.host.texts().toString(), s.host.texts().any { it.endsWith("on or before January 01, 2100 to continue enjoying GOMO.") })
        s.host.click("Complete my SIM registration")
        s.host.idle(2000)
        assertEquals(s.host.texts().toString(), R.id.verifyMsisdnOtpFragment, s.host.destination)
        s.host.type(0, code(s.account))
        s.host.idle(3000)
        assertEquals(s.host.texts().toString(), R.id.enterSCRFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), "Finish registration later" in s.host.texts())
        s.host.click("Next")
        s.host.idle(3000)
        assertEquals(s.host.texts().toString(), R.id.createAccountFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), "Edit Profile" in s.host.texts() && "Step 1" in s.host.texts())
        // The same steps as activation, without PIN or register: the SCR goes in with the session's token.
        shadowOf(s.host.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        s.host.personalInfoStep(0 to "Ana", 2 to "Cruz", 3 to "user@example.com")
        s.host.homeAddressStep()
        s.host.click("Close") // the upload tips
        s.host.idUploadStep()
        s.host.click("Next")
        s.host.idle(2000)
        s.host.click("Agree & submit")
        idleUntil(20_000) { "Registration Complete" in s.host.texts() }
        assertTrue(s.host.texts().toString(), s.host.texts().any { it.startsWith("REG") })
        s.host.click("Back") // the e-mail is verified: back where the registration was entered
        assertEquals(s.host.texts().toString(), R.id.gomoHomeFragment, s.host.destination)
    }

    @Test
    fun alreadyRegisteredSimShowsVerified() {
        lateinit var account: StubAccount
        AppHost(prepare = { account = StubAccount(it.backend).activate(); file(it, account) }).use { host ->
            host.click("Activate my SIM")
            host.click("Close")
            host.type(0, "9170000001")
            host.click("Next")
            host.idle(1500)
            host.type(0, code(account))
            host.idle(3000)
            host.click("Next") // check_sim_registration_status: the review is done by now
            host.idle(3000)
            assertEquals(host.texts().toString(), R.id.SCRVerifiedFragment, host.destination)
            assertTrue(host.texts().toString(), "Your SCR Has Been Verified" in host.texts())
        }
    }

    private fun code(account: StubAccount) =
        account.post("/api/v3/ossgomo/get_otp_code", """{"receiver_id":"9170000001"}""").getAsJsonObject("result")["otp_code"].asString

    /** Files the SIM's registration (an ID picture and the bulk upsert); the stand-in reviews it. */
    private fun file(host: AppHost, account: StubAccount) {
        val upload = URL(host.backend.baseUrl() + "api/v3/ossgomo/prod/upload_scr").openConnection() as HttpURLConnection
        upload.requestMethod = "POST"
        upload.doOutput = true
        upload.setRequestProperty("Authorization", account.token)
        upload.outputStream.use { it.write("data:image/png;base64,iVBORw0KGgo=".toByteArray()) }
        account.post("/api/v3/ekyc/bulk_upsert_request", """{"user_properties":{"documents":[{"document_id":"${upload.getHeaderField("Location")}"}]}}""")
    }
}
