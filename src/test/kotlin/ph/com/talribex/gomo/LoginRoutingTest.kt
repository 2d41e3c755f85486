package ph.com.talribex.gomo

import app.di.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil

/**
 * After login, a user whose SIM registration is complete but who has no account yet gets the account
 * and the SIM as its subscriber created (ScrCompletedObserver, AccountCreatedCallback), is offered biometric login
 * the first time (LoginNavigationCoroutine) and lands on home.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRoutingTest {

    @Test
    fun loginWithCompletedScrCreatesAccountAndSubscriberThenHome() {
        AppHost(prepare = {
            val account = complete(StubAccount(it.backend), it)
            // The app's device is one the stand-in has seen (a new device would be asked for a login code).
            val device = runBlocking { it.component.preferenceDomainManagerProvider.get().getDeviceId() }
            val challenge = account.post("/api/v3/user/register", """{"login_id":"9170000001","login_secret":"123456","device_id":"$device"}""")["challenge_id"].asString
            val code = account.post("/api/v3/authorization/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
            account.post("/api/v3/authorization/verify_challenge", """{"challenge_id":"$challenge","otp_code":"$code","device_id":"$device"}""")
        }).use { host ->
            host.click("Log in")
            host.type(0, "9170000001")
            host.type(1, "123456")
            host.click("Log in")
            // Biometric login is offered on the way; without a sensor that screen may go on to home by itself.
            idleUntil(20_000) { host.destination == R.id.loginBiometricSettingFragment || host.destination == R.id.gomoHomeFragment }
            if (host.destination == R.id.loginBiometricSettingFragment) host.click("Skip")
            idleUntil { host.destination == R.id.gomoHomeFragment }
            assertEquals(R.id.gomoHomeFragment, host.destination)
            assertNotNull(UserSession.currentUser?.accountId)
            assertNotNull(UserSession.currentUser?.subscriberId)
        }
    }
}
