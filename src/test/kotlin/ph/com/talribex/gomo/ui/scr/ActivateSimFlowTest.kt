package ph.com.talribex.gomo.ui.scr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import app.datetime.FileUtils
import app.di.UserSession
import app.token.TokenDataSource
import app.token.TokenRepository
import kotlinx.coroutines.runBlocking
import ph.com.talribex.gomo.ui.idleUntil
import org.robolectric.Shadows.shadowOf
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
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
 * Activating a new SIM from the welcome screen (SCR job 1) in the running app: the number, the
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

            host.type(0, "Juan")
            host.type(2, "Dela Cruz")
            host.type(3, "juan@example.com")
            host.type(4, "583920")
            host.type(5, "583920")
            host.click("Gender*")
            host.click("Male")
            host.click("Birthday*")
            views(host.activity.window.decorView).filterIsInstance<DatePicker>().forEach { it.updateDate(1990, 0, 15) }
            host.click("Confirm")
            host.click("Next")
            host.idle(2000)
            assertTrue(host.texts().toString(), "Step 2" in host.texts())

            host.type(0, "12")
            host.type(1, "Rizal St")
            for ((field, place) in listOf("Province*" to "Metro Manila", "City*" to "Makati", "Barangay*" to "Poblacion")) {
                host.click(field)
                host.idle(3000) // the query, then the sheet's animation
                draw(host) // the sheet's list lays its rows out when drawn
                host.click(place)
            }
            host.click("Next")
            host.idle(2000)
            assertTrue(host.texts().toString(), "Step 3" in host.texts() && "Filipino - SIM Owner" in host.texts())
            // The ID step's checks (FieldsCheck): without ID type, number, photo and selfie it stays, marking them.
            host.click("Close") // the upload tips
            host.click("Next")
            assertTrue(host.texts().toString(), "Step 3" in host.texts() && "This field is required" in host.texts())

            // The ID photo from the gallery (the photo picker), the selfie from the camera: the device answers with an image.
            host.click("Type of ID*")
            host.idle(3000)
            draw(host)
            host.click("Passport")
            host.type(0, "N0123456789")
            host.click("Photo of Your Valid ID*")
            host.idle(1000)
            host.click("Photo Library")
            answer(host)
            host.click("Take a selfie upper")
            host.idle(1000)
            host.click("Take a selfie")
            answer(host)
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

    /** Answers the gallery or the camera the app started with an image written where it asked (or picked from the app's files). */
    private fun answer(host: AppHost) {
        host.idle(1000)
        val started = shadowOf(host.activity).nextStartedActivityForResult
        val image = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
            ?: FileUtils.getFileUri(host.activity, FileUtils.createTempImageFile(host.activity, "GALLERY"))
        host.activity.contentResolver.openOutputStream(image)!!.use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(host.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(image))
        host.idle(2000)
    }

    private fun draw(host: AppHost) = host.activity.window.decorView.rootView.let {
        it.draw(Canvas(Bitmap.createBitmap(maxOf(it.width, 1), maxOf(it.height, 1), Bitmap.Config.ARGB_8888)))
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun post(host: AppHost, path: String, body: String, token: String? = null): JSONObject =
        with(URL(host.backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection) {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", it) }
            outputStream.use { it.write(body.toByteArray()) }
            JSONObject(inputStream.bufferedReader().readText())
        }
}
