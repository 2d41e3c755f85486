/*
 * Exercises OtpViewModel subclasses with no UI, against a ScrTestGraph built on a BackendStub.
 * Helper extensions turn the asynchronous calls into plain ones. create requests a code and
 * returns its reference id, code reads the code the backend generated for that id, and verify
 * submits a code and returns the settled state. One test shows that a wrong code is rejected
 * before the right one succeeds. The other shows that a forgot-PIN reset to the current PIN is
 * refused.
 */
package ph.com.talribex.gomo.ui.otp

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.scr.ScrTestGraph

/** A number verified by SMS code for a purpose and the forgot-PIN rule (its screens: ForgotPinScreenTest), through OtpViewModel against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OtpTest {
    private val graph = ScrTestGraph(BackendStub.start(0))

    @After
    fun stop() = graph.backend.stop()

    /** The code the stand-in sent for [otpId] (what the SMS holds). */
    private fun code(otpId: String) =
        graph.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$otpId"}""").getJSONObject("result").getString("otp_code")

    /**
     * The wait also ends on an error, so a failed request fails the assertTrue below instead of
     * hanging; the !! fails the test if no reference id was set.
     */
    private fun OtpViewModel.create(msisdn: String, action: String? = null): String {
        createOtp(msisdn, action)
        idleUntil { createOtpUiState.value.success || createOtpUiState.value.error != null }
        assertTrue(createOtpUiState.value.success)
        return referenceId.value!!
    }

    private fun OtpViewModel.verify(code: String, msisdn: String, newSecret: String? = null): VerifyOtpUiState {
        // Resetting first clears the previous attempt's result, so the state returned belongs to
        // this call.
        resetVerifyOtpUiState()
        // Every verification passes ACTION_SCR_ACTIVATION, whichever subclass receives it.
        verifyOtp(code, msisdn, OtpViewModel.ACTION_SCR_ACTIVATION, newSecret)
        idleUntil { !verifyOtpUiState.value.loading }
        return verifyOtpUiState.value
    }

    @Test
    fun simRegistrationCodeGivesTheCertificateAfterAWrongCode() {
        val viewModel = OtpViewModel.SimCardRegistrationViewModel(graph.simDomainManager, OtpCountdownManager())
        val otpId = viewModel.create("9170000004", OtpViewModel.ACTION_SCR_ACTIVATION)
        viewModel.startResendOtpCountDown()
        // Once the countdown has started, the wait holds until resending is no longer allowed.
        idleUntil { !viewModel.otpStatus.canResend() }

        assertNotNull(viewModel.verify("000000", "9170000004").error)
        val verified = viewModel.verify(code(otpId), "9170000004")
        assertEquals(true, verified.success)
        assertTrue(verified.userIdentifier.orEmpty().isNotEmpty())
    }

    @Test
    fun forgotPinRefusesTheCurrentPin() {
        // The number needs an existing account for a forgot-PIN reset; SamePin is expected only
        // because that account's current PIN equals the newSecret passed below.
        StubAccount(graph.backend, "9170000001")
        val viewModel = OtpViewModel.ForgotPinViewModel(graph.simDomainManager, OtpCountdownManager())
        val challenge = viewModel.create("9170000001")
        assertEquals(VerifyOtpError.ForgotPinOtpError.SamePin, viewModel.verify(code(challenge), "9170000001", newSecret = "123456").error)
    }
}
