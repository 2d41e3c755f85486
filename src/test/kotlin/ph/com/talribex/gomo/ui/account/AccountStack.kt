package ph.com.talribex.gomo.ui.account

import android.os.Looper
import app.address.AddressPrefsRepository
import app.auth.AuthApiService
import app.auth5.RegisterRepository2
import app.data.AppDataRepository
import app.data.msisdn.MsisdnRepository
import app.deviceid.DeviceIdRepository
import app.prefs.PreferencesManager
import app.token.SessionApi
import app.usercache.UserCacheRepository
import ph.com.talribex.model.user.response.CacheUser
import app.user.UserRepository
import app.user.network.UserApi
import auth.AuthDomainManager
import biometric.BiometricPrefsRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.RegisterResponse
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.model.sim.activation.response.SwapSimParams
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import user.repository.SecretRepository

/**
 * The account area's calls through the app's Retrofit/OkHttp/Moshi stack against the stand-in, with the tokens
 * kept in memory; only the calls the account view models make are joined up.
 */
class AccountStack(val backend: BackendStub) {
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
            override suspend fun getDeviceId() = DEVICE
        }
        override val biometricPrefsRepository: BiometricPrefsRepository get() = error("unused")
        override val addressPrefsRepository: AddressPrefsRepository get() = error("unused")
        override val guideFlagPrefsRepository: GuideFlagGateway get() = error("unused")
        override val userPrefsRepository = object : UserCacheRepository {
            override suspend fun saveUser(user: CacheUser) { cachedUser = user }
            override suspend fun clearUser() { cachedUser = null }
            override suspend fun getUser(): CacheUser? = cachedUser
            override suspend fun getToken(): String = error("unused")
            override suspend fun saveToken(token: String) = error("unused")
        }
        override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
        override val giftRepository: GiftRepository get() = error("unused")
    }

    val preferenceDomainManager = AppDataRepository(preferences, object : MsisdnRepository {
        override suspend fun saveMsisdn(p0: String) = error("unused")
        override suspend fun findByMsisdn(p0: String): MsisdnEntity = error("unused")
    })

    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create()).build()
    private val authApi = retrofit.create(AuthApiService::class.java)

    val auth = object : AuthDomainManager by unused() {
        // AuthDomainManager's register is the app's one PIN check; the stand-in answers it through the login call.
        override suspend fun register(params: RegisterParams): LfResult<RegisterResponse, RegisterError> =
            RegisterRepository2(authApi, preferences).register(params).let { r ->
                r.error?.let { LfResult.failure(it) } ?: r.value.run { LfResult.success(RegisterResponse(module, code, access_token, user_id, access_token)) }
            }
        override suspend fun logout(params: LogoutParams) = app.auth5.LogoutUseCase(authApi, preferences).logout(params)
    }

    private val userApi = retrofit.create(UserApi::class.java)
    private val userService = app.user.network.UserRepositoryImpl(
        user.repository.UserInfoRepository(userApi, preferences), user.repository.UpdateUserUseCase(userApi, preferences),
        user.repository.NotificationInfoRepository(userApi, preferences), SecretRepository(userApi, preferences),
        user.repository.SubscriberInfoRepository(userApi, preferences)
    )
    val users: UserRepository = app.user.UserRepositoryImpl(userService, user.UpdateUserUseCase(userService), user.GetSubscriberUseCase(userService))

    private val addressApi = retrofit.create(app.address2.AddressApi::class.java)
    private val addressService = app.address2.AddressRepository(
        address3.AddAddressHandler(addressApi, preferences), address3.GetAddressHandler(addressApi, preferences),
        address3.UpdateAddressRepository(addressApi, preferences), address3.RemoveAddressRepository(addressApi, preferences),
        address3.QueryAddressInfoHandler(addressApi, preferences), address3.QueryBarangayInfoHandler(addressApi, preferences)
    )
    private val services = object : app.auth4.NetworkService by unused() {
        override fun getAddressService() = addressService
    }
    val sims = object : sim.SimDomainManager by unused() {
        override suspend fun swapSim(params: SwapSimParams) =
            app.sim.SwapSimRepository(retrofit.create(app.offers.OffersAndSimApi::class.java), preferences).swapSim(params)
    }

    val addresses = address.AddressRepository(addressService, address2.AddressInfoQuery(services), address2.BarangayInfoQuery(services))

    /** Signs a new subscriber up on the stand-in (SIM OTP, certificate, register) and puts it in the session. */
    fun signUp(msisdn: String, pin: String): User {
        val certificate = simOtpCertificate(msisdn)
        val answer = post("/api/v3/user/register", """{"login_id":"$msisdn","login_secret":"$pin","device_id":"$DEVICE",
            "application_id":"app","user_properties":{"email":"me@example.com"},"otp_certificate":"$certificate"}""")
        tokens["api"] = answer["access_token"].asString
        tokens["refresh"] = answer["refresh_token"].asString
        post("/api/v3/user/add_account", """{"accountProperties":{}}""")
        val subscriber = post("/api/v3/user/add_subscriber", """{"subscriber_info":{"msisdn":"$msisdn"}}""")
        cachedUser = CacheUser(answer["user_id"].asString, true, "me@example.com", "Juan", "Cruz", null, null, null, null,
            subscriber["account_id"].asString, subscriber["subscriber_id"].asString, msisdn, true)
        return User(answer["user_id"].asString, true, "me@example.com", "Juan", "Cruz", null, null, null, null,
            subscriber["account_id"].asString, subscriber["subscriber_id"].asString, msisdn, true)
    }

    /** The SIM OTP step done on the stand-in (create, read the code, verify): the number's OTP certificate. */
    fun simOtpCertificate(msisdn: String, action: String = "activation"): String {
        val otpId = post("/api/v3/ossgomo/create_otp", """{"msisdn":"$msisdn","action":"$action"}""")["otp_id"].asString
        val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$otpId"}""").getAsJsonObject("result")["otp_code"].asString
        return post("/api/v3/ossgomo/verify_otp", """{"otp_id":"$otpId","otp_code":"$code"}""")["otp_certificate"].asString
    }

    /** The stand-in's answer code for an authorised call with the token held now (or [token]). */
    fun userCallStatus(token: String? = tokens["api"]): Int {
        val connection = URL(backend.baseUrl().trimEnd('/') + "/api/v3/user/get_user").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write("{}".toByteArray()) }
        return connection.responseCode
    }

    private fun post(path: String, json: String): JsonObject {
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        tokens["api"]?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200) { "$path: ${connection.responseCode}" }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    companion object {
        const val DEVICE = "device-1"

        /** Runs the main looper until [done] holds (view model coroutines, IO answers). */
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        private inline fun <reified T : Any> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
            T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unused: ${method.name}") } as T
    }
}
