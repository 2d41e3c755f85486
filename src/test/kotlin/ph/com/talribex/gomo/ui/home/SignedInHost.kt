package ph.com.talribex.gomo.ui.home

import androidx.test.core.app.ApplicationProvider
import app.token.TokenDataSource
import app.token.TokenRepository
import guide.pref.GuideFlagRepository
import guide.pref.GuideFlagStore
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.model.preference.DashboardGuideFlag
import ph.com.talribex.model.user.response.CacheUser

/**
 * The app started by a subscriber who signed in on this device before: a stand-in account whose SIM
 * e-mail is confirmed and whose SIM registration (SCR) the stand-in has completed, the session the app stores (cached user, access token),
 * then MainActivity's start check of the user, which lands on home. With [scrDone] false the stand-in has no registration of the SIM; [prepare] as AppHost's.
 * Home's coach-mark tour and activation-gift dialog were seen on that visit, unless [firstVisit].
 */
class SignedInHost(scrDone: Boolean = true, firstVisit: Boolean = false, prepare: (AppHost) -> Unit = {}) : AutoCloseable {
    // Before the launch: a session the app kept from an earlier run may open home (and read the flag) at once.
    val host = AppHost { runBlocking { GuideFlagRepository(GuideFlagStore(ApplicationProvider.getApplicationContext()))
        .saveDashboardGuideFlag(DashboardGuideFlag(if (firstVisit) 0 else 2)) }; prepare(it) }
    val account = StubAccount(host.backend).activate()

    init {
        verifyEmail()
        if (scrDone) completeScr()
        val activity = host.activity
        val u = account.user
        runBlocking {
            activity.preferenceDomainManager.storeCacheUser(CacheUser(u.userId, true, u.email, u.firstName, u.lastName, null,
                u.nationality, u.gender, u.birthday, u.accountId, u.subscriberId, u.msisdn, true))
            TokenRepository(TokenDataSource(activity.applicationContext)).setApiToken(account.token)
            if (!firstVisit) activity.preferenceDomainManager.loadUserPreference(u.userId)
        }
        activity.userViewModel.checkUser()
        host.idle(4000)
    }

    /** The screen the navigation host shows. */
    fun fragment() = host.activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** Confirms the account's e-mail with the code the stand-in sent. */
    private fun verifyEmail() {
        val challenge = account.post("/api/v3/user/create_email_verification", """{"identifier":"${account.user.email}"}""")["challenge_id"].asString
        val code = account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$challenge"}""").getAsJsonObject("result")["otp_code"].asString
        account.post("/api/v3/user/verify_email_verification", """{"challenge_id":"$challenge","otp_code":"$code"}""")
    }

    /** Uploads an ID picture, files the registration with it and waits out the stand-in's review. */
    fun completeScr() {
        val upload = URL(host.backend.baseUrl() + "api/v3/ossgomo/prod/upload_scr").openConnection() as HttpURLConnection
        upload.requestMethod = "POST"
        upload.doOutput = true
        upload.setRequestProperty("Authorization", account.token)
        upload.outputStream.use { it.write("data:image/png;base64,iVBORw0KGgo=".toByteArray()) }
        val document = upload.getHeaderField("Location")
        account.post("/api/v3/ekyc/bulk_upsert_request", """{"user_properties":{"documents":[{"document_id":"$document"}]}}""")
        Thread.sleep(1600)
        check(account.post("/api/v3/ekyc/get_status", "{}")["status"].asString == "completed")
    }

    override fun close() = host.close()
}
