/*
 * Runs the port-in flows in a signed-in host against the stub backend, checking both the screen
 * reached and what the backend then holds. verifyNumber is the shared way into either flow.
 * certificate and application call the backend directly through the account's post, bypassing the
 * UI. A test can use them to seed an application or to read the stored one back.
 */
package ph.com.talribex.gomo.ui.account.port_in

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.smsCode
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.account.submitPortInApplication
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.otp.OtpViewModel

/** Port in from the account tab's "Switch to Acme": apply, and track then start porting. */
@RunWith(RobolectricTestRunner::class)
class PortInTest {
    /**
     * The number being ported; verifyNumber types it and every backend call here names it, so all
     * of them refer to one application.
     */
    private val number = "9981234567"

    /** Switch to Acme → [item] → the number and its SMS code. */
    private fun SignedInHost.verifyNumber(item: String) {
        host.openAccountTab()
        host.tap("Switch to Acme")
        host.tap(item)
        host.type(0, number)
        host.tap("Next")
        // Gives the SMS request time to finish before the code is typed.
        host.idle(2000)
        host.type(0, smsCode(OtpViewModel.PortingViewModel::class.java))
        // Lets verification complete and navigation settle before the caller checks the
        // destination.
        host.idle(3000)
    }

    /** A port-in OTP certificate of [number] for [action], as the stand-in gives it. */
    private fun SignedInHost.certificate(action: String) = account.run {
        // Three calls in order, each needing the previous one's result: create an OTP for the
        // number and action, read its code back by reference id, then verify that code to receive
        // the certificate.
        val reference = post("/api/v3/ossgomo/porting/create_external_otp", """{"msisdn":"$number","action":"$action"}""")["reference_id"].asString
        val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$reference"}""").getAsJsonObject("result")["otp_code"].asString
        post("/api/v3/ossgomo/porting/verify_external_otp", """{"reference_id":"$reference","code":"$code"}""")["otp_certificate"].asString
    }

    /** The stand-in's port-in application for [number]. */
    private fun SignedInHost.application() = account.post("/api/v3/ossgomo/porting/get_port_in_info",
        """{"msisdn":"$number","otp_certificate":"${certificate("get_port_in_info")}"}""").getAsJsonObject("port_in_request")

    @Test
    fun applyToPortInThroughTheFormAndTheSummary() = SignedInHost().use { s ->
        s.verifyNumber("Apply Now")
        // Verifying through "Apply Now" leads to the introduction screen first.
        assertEquals(R.id.prePortInIntroductionFragment, s.host.destination)
        s.host.tap("Payment method bottom sheet")
        // The next assert expects the confirm screen after the form is submitted.
        s.host.submitPortInApplication()

        assertEquals(R.id.prePortInFillApplicationConfirmFragment, s.host.destination)
        // Reads the application back with a new certificate to check that the form's first name
        // and USC reached the backend.
        val held = s.application()
        assertEquals(listOf("Juan", "123456789"), held.getAsJsonObject("execution_data").let { listOf(it["first_name"].asString, it["usc"].asString) })
    }

    /**
     * The application is created on the backend directly, not through the UI, so the tracking
     * screen has one to show; its port_in_code is typed back later.
     */
    @Test
    fun trackTheApprovedApplicationThenStartPorting() = SignedInHost().use { s ->
        val code = s.account.post("/api/v3/porting/port_in_eligibility_application", """{"msisdn":"$number","usc":"123456789",
            "email":"juan@example.com","otp_certificate":"${s.certificate("port_in_eligibility_application")}",
            "user_info":{"first_name":"Juan","last_name":"Cruz","birthday":"01/02/1990","gender":"Male"}}""")["port_in_code"].asString
        Thread.sleep(1600) // the stand-in approves an application after review_ms

        s.verifyNumber("Check Switching Status")
        assertEquals(R.id.trackPortInStatusFragment, s.host.destination)
        // The tracking screen must show the code the application returned.
        assertTrue(s.host.texts().toString(), code in s.host.texts())
        s.host.tap("Complete the port in process")
        s.host.type(0, code)
        s.host.tap("Next")
        // The same label is tapped again after the code is entered and Next pressed; Confirm then
        // starts porting.
        s.host.tap("Complete the port in process")
        s.host.tap("Confirm")
        s.host.idle(2000)

        assertEquals(s.host.texts().toString(), R.id.portingStatusFragment, s.host.destination)
        // After Confirm the stored application's state field must read 2.
        assertEquals(2, s.application()["state"].asInt)
    }
}
