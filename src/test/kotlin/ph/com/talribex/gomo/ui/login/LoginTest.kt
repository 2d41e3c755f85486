/*
 * Drives LoginViewModel against a BackendStub server through ScrTestGraph's auth, user and
 * preference managers, and checks the status each attempt yields. The login helper sets number and
 * PIN, calls login(), then waits for a new userStatus event with loading finished and consumes it,
 * so each call reads only its own result. The 2FA test goes further: it creates an e-mail code,
 * fails once with a wrong code, reads the real code from the server and verifies. UserSession.user
 * is global state shared across tests, so the @After hook clears it along with stopping the
 * server.
 */
package ph.com.talribex.gomo.ui.login

import android.app.Application
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager
import ph.com.talribex.gomo.ui.scr.ScrTestGraph

/** The rules under logging in (the screens' path is LoginScreenTest) through LoginViewModel against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class LoginTest {
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own server, graph
     * and view model.
     */
    private val graph = ScrTestGraph(BackendStub.start(0))
    private val viewModel = LoginViewModel(graph.authDomainManager, graph.userDomainManager, graph.preferenceDomainManager, OtpCountdownManager())

    @After
    fun stop() {
        // A successful 2FA verify fills UserSession.user, as the last test asserts; clearing it
        // keeps one test's signed-in user out of the next.
        UserSession.user = null
        graph.backend.stop()
    }

    private fun login(msisdn: String, pin: String): UserStatus {
        // Compared by identity below: a new event object marks this call's result even when its
        // status equals the previous one, as with repeated wrong PINs.
        val before = viewModel.userStatus.value
        viewModel.updateMobileNumber(msisdn)
        viewModel.updatePin(pin)
        viewModel.login()
        idleUntil { viewModel.userStatus.value !== before && viewModel.isLoading.value == false }
        var status: UserStatus? = null
        // If consume does not run the lambda, status stays null and the !! below fails the test.
        viewModel.userStatus.value!!.consume { status = it }
        return status!!
    }

    /** A subscriber with account, SIM and a verified e-mail (the stand-in's e-mailed code entered). */
    private fun subscriber(msisdn: String) = StubAccount(graph.backend, msisdn).activate().apply {
        // The challenge id is used to read the e-mailed code from get_otp_code and then to verify
        // it, leaving the account with a verified e-mail address.
        val challenge = post("/api/v3/user/create_email_verification", """{"identifier":"user@example.com"}""")["challenge_id"].asString
        val code = post("/api/v3/authorization/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
        post("/api/v3/user/verify_email_verification", """{"challenge_id":"$challenge","otp_code":"$code"}""")
    }

    @Test
    fun lastWrongPinLocksTheNumberEvenForTheRightPin() {
        StubAccount(graph.backend, "9170000001")
        // Three wrong PINs leave errorCount at 0, as asserted next.
        repeat(3) { login("9170000001", "000000") }
        assertEquals(0, viewModel.errorCount.value)
        // The fourth attempt still reports WRONG_PASSWORD.
        assertEquals(UserStatus.WRONG_PASSWORD, login("9170000001", "123456"))
        assertEquals(0, viewModel.errorCount.value)
        idleUntil { viewModel.second.value != null }
        // The countdown text is passed as the assertion message, so a failure shows what was
        // actually displayed.
        assertTrue(viewModel.second.value!!, viewModel.second.value!!.startsWith("04:"))
    }

    @Test
    fun numbersTheAppCannotLogInMapToTheirErrors() {
        // No StubAccount exists for this number, which is why the server reports it as
        // unregistered.
        assertEquals(UserStatus.UNREGISTERED, login("9170000004", "123456"))
        assertEquals(true, viewModel.isUnregistered.value)
        // This account does exist, yet the map below expects Fraud for it.
        StubAccount(graph.backend, "9170000007")
        mapOf(
            "9990000000" to RegisterError.NonGomoNumber, "9170000090" to RegisterError.Expired,
            "9170000091" to RegisterError.Terminated, "9170000092" to RegisterError.PortedOut,
            "9170000093" to RegisterError.SimReplacement, "9170000007" to RegisterError.Fraud
        ).forEach { (msisdn, error) ->
            val status = login(msisdn, "123456")
            // The number is the assertion message, so a failure names which entry of the map
            // broke.
            assertEquals(msisdn, UserStatus.FAILED, status)
            assertEquals(msisdn, error, status.info)
        }
    }

    @Test
    fun emailCodeOnASecondLoginVerifiesAfterAWrongCode() {
        subscriber("9170000001")
        viewModel.updateMobileNumber("9170000001")
        viewModel.updatePin("123456")
        viewModel.create2FAOtp(LoginOtpChannel.EMAIL)
        idleUntil { viewModel.twoFAOtpCreateState.value.success }
        val created = viewModel.twoFAOtpCreateState.value
        assertEquals(LoginOtpChannel.EMAIL, viewModel.currentOtpChannel.value)
        // The code's e-mail field must differ from the plain address.
        assertNotEquals("user@example.com", created.encodeEmail)
        viewModel.startResendOtpCountDown()
        // Once the countdown runs, resend is blocked and the remaining time is shown as text.
        idleUntil { !viewModel.twoFAOtpStatus.canResend() }
        assertTrue(viewModel.twoFAOtpStatus.resendCountdown().isNotEmpty())

        // The wrong code must end in an error and success false before the real code is tried on
        // the same challenge.
        viewModel.verify2FAOtp("000000", created.challengeId!!)
        idleUntil { viewModel.twoFAOtpVerifyState.value.error != null }
        assertEquals(false, viewModel.twoFAOtpVerifyState.value.success)

        val code = graph.post("/api/v3/authorization/get_otp_code", """{"otp_id":"${created.challengeId}"}""")
            .getJSONObject("result").getString("otp_code")
        viewModel.verify2FAOtp(code, created.challengeId!!)
        idleUntil { viewModel.twoFAOtpVerifyState.value.success }
        assertEquals(UserStatus.SUCCESS, viewModel.twoFAOtpVerifyState.value.userStatus)
        // Verification signs the user in, so UserSession.user carries the number.
        assertEquals("9170000001", UserSession.user?.msisdn)
    }
}
