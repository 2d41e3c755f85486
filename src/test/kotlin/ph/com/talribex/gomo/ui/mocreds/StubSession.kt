package ph.com.talribex.gomo.ui.mocreds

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

/** An interface none of whose members the test reaches. */
inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused: ${m.name}") } as T

/**
 * A subscriber signed up on the stand-in (number checked by OTP, registered, account and subscriber
 * added, so it holds the starter MoCreds), and the stores the app's calls read its token from.
 */
class StubSession(
    private val backend: BackendStub, msisdn: String = "9170000001",
    gift: GiftRepository = unused(), guideFlags: GuideFlagGateway = unused()
) {
    val token: String
    val user: User

    val preferences = object : PreferencesManager {
        override val deviceIdRepository = object : DeviceIdRepository {
            override suspend fun getDeviceId() = "device-1"
        }
        override val tokenPrefsRepository = object : SessionApi {
            override suspend fun getApiToken(): LfResult<String, LocalError> = LfResult.success(token)
            override suspend fun clearTokens() = Unit
            override suspend fun getRefreshToken(): String? = null
            override suspend fun setApiToken(token: String) = Unit
            override suspend fun setRefreshToken(token: String) = Unit
        }
        override val biometricPrefsRepository: BiometricPrefsRepository get() = unused()
        override val addressPrefsRepository: AddressPrefsRepository get() = unused()
        override val guideFlagPrefsRepository: GuideFlagGateway = guideFlags
        override val userPrefsRepository: UserCacheRepository get() = unused()
        override val dashboardNotificationRepository: DashboardNotificationRepository get() = unused()
        override val giftRepository: GiftRepository = gift
    }

    init {
        val otp = post("/api/v3/ossgomo/create_otp", """{"msisdn":"$msisdn"}""")["otp_id"].asString
        val code = post("/api/v3/authorization/get_otp_code", """{"otp_id":"$otp"}""").getAsJsonObject("result")["otp_code"].asString
        val certificate = post("/api/v3/ossgomo/verify_otp", """{"otp_id":"$otp","otp_code":"$code"}""")["otp_certificate"].asString
        token = post("/api/v3/user/register", """{"login_id":"$msisdn","login_secret":"123456","device_id":"device-1",
            "otp_certificate":"$certificate","user_properties":{"email":"a@b.example"}}""")["access_token"].asString
        val account = post("/api/v3/user/add_account", "{}", token)["account_id"].asString
        val subscriber = post("/api/v3/user/add_subscriber", """{"subscriber_info":{"msisdn":"$msisdn"}}""", token)
        user = User(subscriber["user_id"].asString, true, "a@b.example", "Ana", "Cruz", null, "PH", "F", "2000-01-01",
            account, subscriber["subscriber_id"].asString, msisdn, true)
    }

    /** The MoCreds (non-expiring data) the stand-in holds for the subscriber, in GB. */
    fun moCreds(): Double = post("/api/v3/charging/get_balances", """{"target_id":"${user.subscriberId}"}""", token)
        .getAsJsonObject("buckets").entrySet().map { it.value.asJsonObject }
        .filter { it["is_non_expiring"].asBoolean }.sumOf { it["amount_available"].asDouble }

    fun post(path: String, json: String, auth: String? = null): JsonObject {
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        auth?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(json.toByteArray()) }
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).reader().readText()
        check(connection.responseCode == 200) { "$path: ${connection.responseCode} $body" }
        return JsonParser.parseString(body).asJsonObject
    }
}
