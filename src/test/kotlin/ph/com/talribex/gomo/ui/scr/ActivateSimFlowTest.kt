package ph.com.talribex.gomo.ui.scr

import android.Manifest
import app.di.UserSession
import app.token.TokenDataSource
import app.token.TokenRepository
import kotlinx.coroutines.runBlocking
import ph.com.talribex.gomo.ui.idleUntil
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.otp.OtpViewModel

/**
 * Activating a new SIM from the welcome screen in the running app: the number, the
 * SMS code, the SCR start (check_sim_registration_status), the account form's steps (personal info,
 * home address from the stand-in's tree, the ID photo and the selfie, review), then register with the
 * PIN, the SCR submitted, registration complete with the account and subscriber made, and, the e-mail
 * confirmed, log in to home.
 */
@RunWith(RobolectricTestRunner::class)
class ActivateSimFlowTest {
    @Test
    fun newSimRegisteredThenHome() {
        AppHost().use { host ->
            shadowOf(host.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
            host.click("Activate my SIM")
            host.click("Close") // the reminder's button goes on
            host.type(0, "9170000002")
            host.click("Next")
            host.idle(1500)
            assertEquals(host.texts().toString(), R.id.verifyMsisdnOtpFragment, host.destination)
            val entry = host.activity.findNavController(R.id.nav_host_fragment).getBackStackEntry(R.id.nav_msisdn_verification)
            val challenge = ViewModelProvider(entry)[OtpViewModel.SimCardRegistrationViewModel::class.java].referenceId.value
            host.type(0, post(host, "/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getJSONObject("result").getString("otp_code"))
            host.idle(3000)
            host.click("Next") // the SCR start: the number is not registered yet
            host.idle(3000)
            assertEquals(host.texts().toString(), R.id.createAccountFragment, host.destination)

            host.personalInfoStep(0 to "Juan", 2 to "Dela Cruz", 3 to "juan@example.com", 4 to "583920", 5 to "583920")
            assertTrue(host.texts().toString(), "Step 2" in host.texts())
            host.homeAddressStep()
            assertTrue(host.texts().toString(), "Step 3" in host.texts() && "Filipino - SIM Owner" in host.texts())
            // The ID step's checks (FieldsCheck): without ID type, number, photo and selfie it stays, marking them.
            host.click("Close") // the upload tips
            host.click("Next")
            assertTrue(host.texts().toString(), "Step 3" in host.texts() && "This field is required" in host.texts())
            host.idUploadStep()
            assertTrue(host.texts().toString(), host.texts().any { it.startsWith("selfie_") } && host.texts().any { it.startsWith("image_") })
            host.click("Next")
            host.idle(2000)
            assertTrue(host.texts().toString(), "Step 4" in host.texts() && "Juan Dela Cruz" in host.texts() && "N0123456789" in host.texts())
            // Register with the PIN, submit the SCR: registration complete, the account and the SIM's subscriber made.
            host.click("Agree & submit")
            idleUntil(20_000) { "Registration Complete" in host.texts() }
            assertTrue(host.texts().toString(), host.texts().any { it.startsWith("REG") })
            idleUntil { UserSession.currentUser?.subscriberId != null }
            assertTrue(UserSession.currentUser.toString(), UserSession.currentUser?.accountId.orEmpty().startsWith("acc_"))
            host.click("Next") // the verification e-mail goes out
            host.idle(2000)
            assertTrue(host.texts().toString(), "juan@example.com" in host.texts())

            // The e-mail confirmed from its link, the user logs in with the new PIN and lands on home.
            val token = runBlocking { TokenRepository(TokenDataSource(host.activity)).getApiToken().value }
            val link = post(host, "/api/v3/user/create_email_verification", """{"identifier":"juan@example.com"}""", token).getString("challenge_id")
            val code = post(host, "/api/v3/ossgomo/get_otp_code", """{"otp_id":"$link"}""").getJSONObject("result").getString("otp_code")
            post(host, "/api/v3/user/verify_email_verification", """{"challenge_id":"$link","otp_code":"$code"}""")
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.idle(2000)
            host.click("Log in")
            host.type(0, "9170000002")
            host.type(1, "583920")
            host.click("Log in")
            idleUntil(20_000) { host.destination == R.id.loginBiometricSettingFragment || host.destination == R.id.gomoHomeFragment }
            if (host.destination == R.id.loginBiometricSettingFragment) host.click("Skip")
            idleUntil { host.destination == R.id.gomoHomeFragment }
            assertEquals(host.texts().toString(), R.id.gomoHomeFragment, host.destination)
        }
    }

    private fun post(host: AppHost, path: String, body: String, token: String? = null): JSONObject =
        with(URL(host.backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection) {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", it) }
            outputStream.use { it.write(body.toByteArray()) }
            JSONObject(inputStream.bufferedReader().readText())
        }
}
