package ph.com.talribex.gomo.ui.redeem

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
import java.net.HttpURLConnection
import java.net.URL
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import org.robolectric.Shadows.shadowOf

/**
 * A subscriber of the stand-in, signed up as the app does it (SIM OTP, its certificate, register),
 * and the preferences that hand the app its access token.
 */
class StubAccount(private val backend: BackendStub, msisdn: String = "9170000001") {
    var userId = ""
    var token = ""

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

    /** Opens the account and adds the SIM as its subscriber; the stand-in then sends the welcome message. */
    fun activate(msisdn: String = "9170000001"): StubAccount {
        post("/api/v3/user/add_account", "{}")
        post("/api/v3/user/add_subscriber", """{"subscriber_info":{"msisdn":"$msisdn"}}""")
        return this
    }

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

    val preferences = preferencesWith { token }

    companion object {
        /** The preferences the app's calls read: the access token [token] gives, device id "device-1". */
        fun preferencesWith(token: () -> String) = object : PreferencesManager {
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
            override val guideFlagPrefsRepository: GuideFlagGateway get() = error("unused")
            override val userPrefsRepository: UserCacheRepository get() = error("unused")
            override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
            override val giftRepository: GiftRepository get() = error("unused")
        }

        /** The preferences of a visitor who has not signed in. */
        fun guestPreferences() = preferencesWith { "" }

        /** Runs the main looper until [done] holds (the repositories answer on Dispatchers.IO). */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
