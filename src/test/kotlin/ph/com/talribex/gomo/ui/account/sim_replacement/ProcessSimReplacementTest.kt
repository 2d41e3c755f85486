package ph.com.talribex.gomo.ui.account.sim_replacement

import android.app.Application
import app.di.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.account.AccountStack.Companion.idleUntil

/** Processing a replacement SIM (account job 6): a wrong OTP certificate fails (the screen offers a retry), the right one swaps the SIM. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ProcessSimReplacementTest {
    private val stack = AccountStack(BackendStub.start(0))
    private val viewModel = ProcessSimReplacementViewModel(stack.sims)

    @After
    fun stop() = stack.backend.stop()

    private fun swap(msisdn: String, certificate: String): SwapSimReplacementResult {
        viewModel.resetSwap()
        viewModel.swapSim(msisdn, certificate)
        idleUntil { viewModel.swapSimReplacementResult.value?.success != null }
        return viewModel.swapSimReplacementResult.value!!
    }

    @Test
    fun wrongCertificateFailsThenTheOtpCertificateSwapsTheSim() {
        UserSession.user = stack.signUp("9170000005", "111111")

        val failed = swap("9170000093", "not-a-certificate")
        assertEquals(false, failed.success)
        assertNotNull(failed.error)

        val certificate = stack.simOtpCertificate("9170000093", action = "sim_replacement")
        assertEquals(true, swap("9170000093", certificate).success)
    }
}
