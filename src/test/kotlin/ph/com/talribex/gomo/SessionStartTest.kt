package ph.com.talribex.gomo

import app.di.UserSession
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.login.User

/** The session stored on the device is restored on launch, or cleared. */
@RunWith(RobolectricTestRunner::class)
class SessionStartTest {

    @Test
    fun signedInUserWithCompletedScrLandsOnHome() {
        AppHost(prepare = { val account = complete(StubAccount(it.backend).activate(), it); it.storeSession(account.token, account.user) }).use { host ->
            host.idle(2000)
            assertEquals(R.id.gomoHomeFragment, host.destination)
        }
    }

    @Test
    fun userWithoutVerifiedEmailAndScrLandsOnWelcomeWithLocalDataCleared() {
        AppHost(prepare = {
            val account = StubAccount(it.backend).activate()
            it.storeSession(account.token, account.user)
        }).use { host ->
            assertEquals(R.id.welcomeFragment, host.destination)
            assertNull(runBlocking { host.component.preferenceDomainManagerProvider.get().getUserId() })
        }
    }
}

/** What a login leaves on the device: the tokens and the cached user (a new process holds no user yet). */
fun AppHost.storeSession(token: String, user: User, refreshToken: String? = null) = runBlocking {
    component.preferencesManagerProvider.get().tokenPrefsRepository.setApiToken(token)
    refreshToken?.let { component.preferencesManagerProvider.get().tokenPrefsRepository.setRefreshToken(it) }
    UserSession.saveUser(component.preferenceDomainManagerProvider.get(), user)
    UserSession.user = null
}

/** Verifies [account]'s email and completes its SIM registration (SCR) on the stand-in, as the app's flows do. */
fun complete(account: StubAccount, host: AppHost): StubAccount = account.apply {
    val challenge = post("/api/v3/user/create_email_verification", """{"identifier":"user@example.com"}""")["challenge_id"].asString
    val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
    post("/api/v3/user/verify_email_verification", """{"challenge_id":"$challenge","otp_code":"$code"}""")
    val document = (URL(host.backend.baseUrl() + "api/v3/ossgomo/prod/upload_scr").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Authorization", token)
        outputStream.use { it.write("data:image/png;base64,AA==".toByteArray()) }
        getHeaderField("Location")
    }
    post("/api/v3/ekyc/bulk_upsert_request", """{"user_properties":{"documents":[{"document_id":"$document"}]}}""")
    Thread.sleep(1600) // the stand-in completes an SCR after review_ms
    post("/api/v3/ekyc/get_status", "{}")
}
