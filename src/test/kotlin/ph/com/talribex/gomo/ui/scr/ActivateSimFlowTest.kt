package ph.com.talribex.gomo.ui.scr

import android.graphics.Bitmap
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
 * SMS code, the SCR start (check_sim_registration_status), then the personal info and the home address
 * steps of the account form (gender and birthday from their sheets, province/city/barangay from the
 * stand-in's address tree) up to the ID upload step, whose checks hold it while its fields are empty.
 */
@RunWith(RobolectricTestRunner::class)
class ActivateSimFlowTest {
    @Test
    fun newSimThroughOtpAndTheFormSteps() {
        AppHost().use { host ->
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
        }
    }

    private fun draw(host: AppHost) = host.activity.window.decorView.rootView.let {
        it.draw(Canvas(Bitmap.createBitmap(maxOf(it.width, 1), maxOf(it.height, 1), Bitmap.Config.ARGB_8888)))
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun post(host: AppHost, path: String, body: String): JSONObject =
        with(URL(host.backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection) {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            JSONObject(inputStream.bufferedReader().readText())
        }
}
