package ph.com.talribex.gomo.ui.otp

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.ui.StubAccount

/** Forgot PIN from the login screen: number, new PIN, the SMS code, the result; then a login with the new PIN. */
@RunWith(RobolectricTestRunner::class)
class ForgotPinScreenTest {
    @Test
    fun newPinThroughTheSmsCodeThenLogsIn() {
        lateinit var account: StubAccount
        AppHost(prepare = { account = complete(StubAccount(it.backend).activate(), it) }).use { host ->
            host.click("Log in")
            host.click("Forgot PIN?")
            host.type(0, "9170000001")
            host.click("Next")
            host.type(0, "654321")
            host.type(1, "654321")
            assertTrue(host.texts().any { it.startsWith("Kindly nominate a strong PIN") })
            assertEquals(R.id.enterNewPinFragment, host.destination)
            host.type(0, "583920")
            host.type(1, "583920")
            host.idle(1500)
            assertEquals(host.texts().toString(), R.id.verifyMsisdnOtpFragment, host.destination)

            val entry = host.activity.findNavController(R.id.nav_host_fragment).getBackStackEntry(R.id.nav_msisdn_verification)
            val challenge = ViewModelProvider(entry)[OtpViewModel.ForgotPinViewModel::class.java].referenceId.value
            val code = account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
            host.type(0, code)
            host.idle(2000)
            assertTrue(host.texts().toString(), "Your PIN was successfully reset." in host.texts())

            // The new PIN is taken: this device is new to the number, so the login asks for the SMS code next.
            host.click("Log in") // back to welcome
            host.click("Log in")
            host.type(0, "9170000001")
            host.type(1, "583920")
            host.click("Log in")
            host.idle(1500)
            assertEquals(host.texts().toString(), R.id.loginVerifyOtpScreen, host.destination)
        }
    }
}
