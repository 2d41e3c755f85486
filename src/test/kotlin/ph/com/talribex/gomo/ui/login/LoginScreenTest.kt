package ph.com.talribex.gomo.ui.login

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

/** Login from the start: welcome, Log in, wrong PINs counted down, the right PIN, the SMS code, home. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private fun AppHost.logIn(pin: String) {
        type(1, pin)
        click("Log in")
        idle(1500)
    }

    @Test
    fun wrongPinTwiceThenTheRightOneAndTheSmsCodeLandOnHome() {
        lateinit var account: StubAccount
        AppHost(prepare = { account = complete(StubAccount(it.backend).activate(), it) }).use { host ->
            host.click("Log in")
            host.type(0, "9170000001")
            host.logIn("000000")
            assertTrue(host.texts().toString(), "You can try 2 more times" in host.texts())
            host.logIn("111111")
            assertTrue(host.texts().toString(), "You can try 1 more time" in host.texts())

            // This device is new to the number, so the right PIN asks for the code sent by SMS.
            host.logIn("123456")
            assertEquals(R.id.loginVerifyOtpScreen, host.destination)
            val entry = host.activity.findNavController(R.id.nav_host_fragment).getBackStackEntry(R.id.nav_login)
            val challenge = ViewModelProvider(entry)[LoginViewModel::class.java].twoFAOtpCreateState.value.challengeId
            val code = account.post("/api/v3/authorization/get_otp_code", """{"otp_id":"$challenge"}""")
                .getAsJsonObject("result")["otp_code"].asString
            host.type(0, code)
            host.idle(3000)
            // A first login on the device offers biometric login before home.
            assertEquals(host.texts().toString(), R.id.loginBiometricSettingFragment, host.destination)
            host.click("Skip")
            host.idle(2000)
            assertEquals(host.texts().toString(), R.id.gomoHomeFragment, host.destination)
        }
    }
}
