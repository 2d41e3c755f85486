/*
 * Two tests with different hosts. The first taps through the account tab in a signed-in host and
 * reads the swap back from the backend's user credentials. The second builds an AccountStack on
 * its own BackendStub and drives ProcessSimReplacementViewModel with a certificate the backend
 * never issued. Because that test owns its backend and session, it tears both down in finally even
 * when an assert fails.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import android.app.Application
import app.di.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.account.openAccountTab
import ph.com.talribex.gomo.ui.account.smsCode
import ph.com.talribex.gomo.ui.account.tap
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.otp.OtpViewModel

/** Processing a replacement SIM: from the account tab, the dialog, the new SIM's number and SMS code swap the SIM; a wrong OTP certificate fails (the screen offers a retry). */
@RunWith(RobolectricTestRunner::class)
class ProcessSimReplacementTest {

    @Test
    fun processTheReplacementSimFromTheAccountTab() = SignedInHost().use { s ->
        s.host.openAccountTab()
        s.host.tap("SIM Replacement")
        s.host.tap("Process SIM Replacement")
        // Closes the dialog before the new SIM's number is entered.
        s.host.tap("Close")
        s.host.type(0, "9170000093")
        s.host.tap("Next")
        s.host.idle(2000)
        assertEquals(R.id.verifyMsisdnOtpFragment, s.host.destination)
        // The code is looked up for the internal OTP view model, which this verification screen
        // uses.
        s.host.type(0, s.smsCode(OtpViewModel.InternalOptViewModel::class.java))
        s.host.idle(3000)

        assertEquals(R.id.processSimReplacementFragment, s.host.destination)
        assertTrue(s.host.texts().toString(), "Go to Home" in s.host.texts())
        val creds = s.account.post("/api/v3/user/get_user", "{}").getAsJsonObject("user_info").getAsJsonArray("creds")
        // Once the swap has gone through, the first credential's id is the new number.
        assertEquals("9170000093", creds[0].asJsonObject["id"].asString)
    }

    @Test
    @Config(sdk = [35], application = Application::class)
    fun aWrongCertificateFails() {
        val stack = AccountStack(BackendStub.start(0))
        try {
            // The signed-up user goes into UserSession before the view model is created; finally
            // clears it.
            UserSession.user = stack.signUp("9170000005", "111111")
            val viewModel = ProcessSimReplacementViewModel(stack.sims)
            viewModel.swapSim("9170000093", "not-a-certificate")
            // swapSim answers asynchronously; a non-null success marks the end, whichever way it
            // went.
            idleUntil { viewModel.swapSimReplacementResult.value?.success != null }
            assertEquals(false, viewModel.swapSimReplacementResult.value!!.success)
            assertNotNull(viewModel.swapSimReplacementResult.value!!.error)
        } finally {
            UserSession.user = null
            stack.backend.stop()
        }
    }
}
