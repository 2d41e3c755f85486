package ph.com.talribex.gomo.ui.scr

import android.os.Looper
import app.address.AddressPrefsRepository
import app.auth.AuthApiService
import app.auth3.AddAccountUseCase
import app.auth3.CreateEmailVerificationUseCase
import app.auth3.GetLoginOtpUseCase
import app.auth3.RegisterLoginUseCase
import app.auth3.RegisterUseCase
import app.auth3.VerifyChallengeUseCase
import app.auth5.AddAccountRepository
import app.auth5.AddSubscriberService
import app.auth5.CreateEmailVerificationService
import app.auth5.GetLoginOtpService
import app.auth5.LogoutUseCase
import app.auth5.RegisterRepository
import app.auth5.RegisterRepository2
import app.auth5.VerifyChallengeRepository
import app.data.AppDataRepository
import app.data.msisdn.MsisdnRepository
import app.deviceid.DeviceIdRepository
import app.prefs.PreferencesManager
import app.scr.ScrRepository
import app.scr2.ScrApi
import app.scr2.ScrRepositoryImpl
import app.scr2.UploadScrApi
import app.token.SessionApi
import app.user.UserRepositoryImpl
import app.user.network.UserApi
import app.usercache.UserCacheRepository
import auth.AuthRepositoryImpl
import authservice.AuthServiceImpl
import biometric.BiometricPrefsRepository
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import ph.com.talribex.model.user.response.CacheUser
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scr.BulkUpsertRequestUseCase
import scr.CheckSimRegistrationStatusUseCase
import scr.CustomerTokenRepository
import scr.ProofUploader
import scr.ScrStatusPoller
import user.GetSubscriberUseCase
import user.repository.NotificationInfoRepository
import user.repository.SecretRepository
import user.repository.SubscriberInfoRepository
import user.repository.UpdateUserUseCase
import user.repository.UserInfoRepository

/**
 * The SCR, auth and user domain managers over the app's Retrofit/Moshi services against the
 * stand-in, joined as the app's graph joins them; tokens and the cached user are held in memory.
 */
class ScrTestGraph(val backend: BackendStub) {
    val tokens = mutableMapOf<String, String>()
    var cachedUser: CacheUser? = null

    val preferences = object : PreferencesManager {
        override val tokenPrefsRepository = object : SessionApi {
            override suspend fun clearTokens() = tokens.clear()
            override suspend fun getRefreshToken(): String? = tokens["refresh"]
            override suspend fun getApiToken(): LfResult<String, LocalError> = LfResult.success(tokens["api"].orEmpty())
            override suspend fun setApiToken(token: String) { tokens["api"] = token }
            override suspend fun setRefreshToken(token: String) { tokens["refresh"] = token }
        }
        override val deviceIdRepository = object : DeviceIdRepository {
            override suspend fun getDeviceId() = "device-1"
        }
        override val userPrefsRepository = object : UserCacheRepository {
            override suspend fun saveUser(user: CacheUser) { cachedUser = user }
            override suspend fun clearUser() { cachedUser = null }
            override suspend fun getUser() = cachedUser
            override suspend fun getToken() = tokens["api"].orEmpty()
            override suspend fun saveToken(token: String) { tokens["api"] = token }
        }
        override val biometricPrefsRepository: BiometricPrefsRepository get() = error("unused")
        override val addressPrefsRepository: AddressPrefsRepository get() = error("unused")
        override val guideFlagPrefsRepository: GuideFlagGateway get() = error("unused")
        override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
        override val giftRepository: GiftRepository get() = error("unused")
    }

    val preferenceDomainManager = AppDataRepository(preferences, object : MsisdnRepository {
        override suspend fun saveMsisdn(p0: String) = error("unused")
        override suspend fun findByMsisdn(p0: String): MsisdnEntity = error("unused")
    })

    // The SCR upload body is the data URI itself, sent as text/plain.
    private val plainText = object : Converter.Factory() {
        override fun requestBodyConverter(type: Type, p: Array<out Annotation>, m: Array<out Annotation>, r: Retrofit) =
            if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody("text/plain".toMediaType()) } else null
    }

    private fun retrofit(vararg converters: Converter.Factory) = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).apply { converters.forEach { addConverterFactory(it) } }
        .addConverterFactory(MoshiConverterFactory.create()).build()

    private val scrApi = retrofit().create(ScrApi::class.java)

    val scrDomainManager = ScrRepository(
        ScrRepositoryImpl(
            CustomerTokenRepository(scrApi, preferences), BulkUpsertRequestUseCase(scrApi, preferences),
            ScrStatusPoller(scrApi, preferences), CheckSimRegistrationStatusUseCase(scrApi, preferences),
            ProofUploader(retrofit(plainText).create(UploadScrApi::class.java))
        )
    )

    private val userApi = retrofit().create(UserApi::class.java)
    private val userService = app.user.network.UserRepositoryImpl(
        UserInfoRepository(userApi, preferences), UpdateUserUseCase(userApi, preferences),
        NotificationInfoRepository(userApi, preferences), SecretRepository(userApi, preferences),
        SubscriberInfoRepository(userApi, preferences)
    )
    val userDomainManager = UserRepositoryImpl(userService, user.UpdateUserUseCase(userService), GetSubscriberUseCase(userService))

    private val authApi = retrofit().create(AuthApiService::class.java)
    private val authService = AuthServiceImpl(
        RegisterRepository(authApi, preferences), RegisterRepository2(authApi, preferences),
        VerifyChallengeRepository(authApi, preferences), GetLoginOtpService(authApi, preferences),
        CreateEmailVerificationService(authApi, preferences), app.auth5.VerifyEmailVerificationUseCase(authApi, preferences),
        AddAccountRepository(authApi, preferences), AddSubscriberService(authApi, preferences), LogoutUseCase(authApi, preferences)
    )
    val authDomainManager = AuthRepositoryImpl(
        RegisterUseCase(authService), RegisterLoginUseCase(authService), GetLoginOtpUseCase(authService),
        VerifyChallengeUseCase(authService), CreateEmailVerificationUseCase(authService),
        app.auth3.VerifyEmailVerificationUseCase(authService), AddAccountUseCase(authService), authService, authService
    )

    /** A plain JSON POST to the stand-in, for the steps that are not this area's (the SCR OTP). */
    fun post(path: String, body: String): JSONObject {
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** The OTP certificate of [msisdn], as the SCR OTP screen obtains it (initial_scr, verify_scr_otp). */
    fun scrOtpCertificate(msisdn: String): String {
        val otpId = post("/api/v3/ossgomo/initial_scr", """{"msisdn":"$msisdn","action":"activation"}""").getString("otp_id")
        val code = post("/api/v3/authorization/get_otp_code", """{"otp_id":"$otpId"}""").getJSONObject("result").getString("otp_code")
        return post("/api/v3/ossgomo/verify_scr_otp", """{"msisdn":"$msisdn","otp_id":"$otpId","otp_code":"$code"}""")
            .getString("otp_certificate")
    }

    /** Runs the main looper until [done] holds (the view models post on it; the calls run on IO). */
    fun await(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
