package ph.com.talribex.gomo.ui

import android.os.Looper
import app.address.AddressPrefsRepository
import app.deviceid.DeviceIdRepository
import app.prefs.PreferencesManager
import app.token.SessionApi
import app.usercache.UserCacheRepository
import biometric.BiometricPrefsRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.gomo.ui.login.User
import org.robolectric.Shadows.shadowOf

/** An interface none of whose members the test reaches. */
inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused: ${m.name}") } as T

/** Runs the main looper until [done] holds or [timeoutMs] passes (view models post on it; the calls run on IO). */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A subscriber of the stand-in, signed up as the app does it (SIM OTP, its certificate, register),
 * and the preferences that hand the app its access token (and [gift], [guideFlags] where a test gives them).
 */
class StubAccount(
    private val backend: BackendStub, private val msisdn: String = "9170000001",
    private val gift: GiftRepository = unused(), private val guideFlags: GuideFlagGateway = unused()
) {
    var userId = ""
    var token = ""
    /** The signed-in user, once [activate] has added its account and subscriber. */
    lateinit var user: User

    init {
        val otpId = post("/api/v3/ossgomo/create_otp", """{"msisdn":"$msisdn"}""")["otp_id"].asString
        val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$otpId"}""").getAsJsonObject("result")["otp_code"].asString
        val certificate = post("/api/v3/ossgomo/verify_otp", """{"otp_id":"$otpId","otp_code":"$code"}""")["otp_certificate"].asString
        val registered = post(
            "/api/v3/user/register",
            """{"login_id":"$msisdn","login_secret":"123456","device_id":"device-1","otp_certificate":"$certificate",
               "user_properties":{"email":"user@example.com"}}"""
        )
        userId = registered["user_id"].asString
        token = registered["access_token"].asString
    }

    /**
     * Opens the account and adds the SIM as its subscriber, so it holds the starter MoCreds; the stand-in then
     * sends the welcome message.
     */
    fun activate(): StubAccount {
        val account = post("/api/v3/user/add_account", "{}")["account_id"].asString
        val subscriber = post("/api/v3/user/add_subscriber", """{"subscriber_info":{"msisdn":"$msisdn"}}""")
        user = User(subscriber["user_id"].asString, true, "user@example.com", "Ana", "Cruz", null, "PH", "F", "2000-01-01",
            account, subscriber["subscriber_id"].asString, msisdn, true)
        return this
    }

    /** The MoCreds (non-expiring data) the stand-in holds for the subscriber, in GB (the API answers bytes). */
    fun moCreds(): Double = post("/api/v3/charging/get_balances", """{"target_id":"${user.subscriberId}"}""")
        .getAsJsonObject("buckets").entrySet().map { it.value.asJsonObject }
        .filter { it["is_non_expiring"].asBoolean }.sumOf { it["amount_available"].asDouble } / (1 shl 30)

    fun post(path: String, json: String): JsonObject {
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        if (token.isNotEmpty()) connection.setRequestProperty("Authorization", token)
        connection.outputStream.use { it.write(json.toByteArray()) }
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return JsonParser.parseString(body).asJsonObject
    }

    val preferences = preferencesWith(gift, guideFlags) { token }

    companion object {
        /** The preferences the app's calls read: the access token [token] gives, device id "device-1". */
        fun preferencesWith(gift: GiftRepository = unused(), guideFlags: GuideFlagGateway = unused(), token: () -> String) =
            object : PreferencesManager {
            override val tokenPrefsRepository = object : SessionApi {
                override suspend fun clearTokens() = Unit
                override suspend fun getRefreshToken(): String? = null
                override suspend fun getApiToken(): LfResult<String, LocalError> = LfResult.success(token())
                override suspend fun setApiToken(token: String) = Unit
                override suspend fun setRefreshToken(token: String) = Unit
            }
            override val deviceIdRepository = object : DeviceIdRepository {
                override suspend fun getDeviceId() = "device-1"
            }
            override val biometricPrefsRepository: BiometricPrefsRepository get() = error("unused")
            override val addressPrefsRepository: AddressPrefsRepository get() = error("unused")
            override val guideFlagPrefsRepository: GuideFlagGateway = guideFlags
            override val userPrefsRepository: UserCacheRepository get() = error("unused")
            override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
            override val giftRepository: GiftRepository = gift
        }

        /** The preferences of a visitor who has not signed in. */
        fun guestPreferences() = preferencesWith { "" }
    }
}
