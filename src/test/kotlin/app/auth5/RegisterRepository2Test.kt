/*
 * Builds AuthApiService with Retrofit and Moshi over an OkHttp client whose only interceptor is
 * the fake backend, then runs RegisterRepository2.register against it. login sets the status and
 * body the backend will return. The backend copies each serialized request body into sentBody. The
 * PreferencesManager stub keeps tokens in the stored map and returns a fixed device id. Its other
 * repositories throw when read, so any use of them fails the test.
 */
package app.auth5

import app.address.AddressPrefsRepository
import app.auth.AuthApiService
import app.deviceid.DeviceIdRepository
import app.prefs.PreferencesManager
import app.token.SessionApi
import app.usercache.UserCacheRepository
import biometric.BiometricPrefsRepository
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.model.auth.response.RegisterParams
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Login through the real Retrofit/OkHttp/Moshi stack; the last interceptor answers as the backend
 * does, so the test checks the request the app sends and the RegisterError it maps each answer to.
 */
class RegisterRepository2Test {
    /**
     * login sets status and answer before each call, and the backend reads them on every request.
     */
    private var status = 200
    private var answer = ""
    private var sentBody = ""
    /**
     * Backs the SessionApi stub under the keys "api" and "refresh"; an empty map means no token
     * was saved.
     */
    private val stored = mutableMapOf<String, String>()

    private val backend = Interceptor { chain ->
        sentBody = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("-")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }

    private val api = Retrofit.Builder().baseUrl("http://127.0.0.1/")
        .client(OkHttpClient.Builder().addInterceptor(backend).build())
        .addConverterFactory(MoshiConverterFactory.create()).build()
        .create(AuthApiService::class.java)

    private val preferences = object : PreferencesManager {
        override val tokenPrefsRepository = object : SessionApi {
            override suspend fun clearTokens() = stored.clear()
            override suspend fun getRefreshToken(): String? = stored["refresh"]
            // A missing api token comes back as an empty string, not as a failure.
            override suspend fun getApiToken(): LfResult<String, LocalError> = LfResult.success(stored["api"].orEmpty())
            override suspend fun setApiToken(token: String) { stored["api"] = token }
            override suspend fun setRefreshToken(token: String) { stored["refresh"] = token }
        }
        override val deviceIdRepository = object : DeviceIdRepository {
            override suspend fun getDeviceId() = "device-1"
        }
        // Reading any of these throws IllegalStateException with the message "unused".
        override val biometricPrefsRepository: BiometricPrefsRepository get() = error("unused")
        override val addressPrefsRepository: AddressPrefsRepository get() = error("unused")
        override val guideFlagPrefsRepository: GuideFlagGateway get() = error("unused")
        override val userPrefsRepository: UserCacheRepository get() = error("unused")
        override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
        override val giftRepository: GiftRepository get() = error("unused")
    }

    /**
     * Each call builds a new RegisterRepository2 over the same api and preferences, so the only
     * state carried between calls is in stored.
     */
    private fun login(status: Int, answer: String): LfResult<*, RegisterError> {
        this.status = status
        this.answer = answer
        return runBlocking {
            RegisterRepository2(api, preferences).register(RegisterParams("09170000001", "1234", "", "app", null))
        }
    }

    @Test
    fun wrongPinBlockedAndUnregisteredMapToTheirErrors() {
        // A 400 with code 9 and remaining_retries 1 is expected to become InvalidPassword carrying
        // that retry count.
        assertEquals(RegisterError.InvalidPassword(1),
            login(400, """{"request_id":"r","module":"USER","server_time":1,"code":9,"remaining_retries":1}""").error)
        // A 403 with code 102 and remaining_time_ms 60000 is expected to become Blocked(60000).
        assertEquals(RegisterError.Blocked(60000),
            login(403, """{"request_id":"r","module":"USER","server_time":1,"code":102,"remaining_time_ms":60000}""").error)
        assertEquals(RegisterError.Unregistered,
            login(400, """{"request_id":"r","module":"OSS_GOMO","server_time":1,"code":4}""").error)
        // A 500 whose body Moshi cannot parse falls back to General.
        assertEquals(RegisterError.General, login(500, "not json").error)
        // None of the four failures may write a token.
        assertEquals(emptyMap<String, String>(), stored)
    }

    @Test
    fun successStoresBothTokensAndSendsTheDeviceId() {
        // Code 0 with both tokens counts as success, so error is null.
        val result = login(200, """{"module":"USER","code":0,"access_token":"a1","refresh_token":"r1","user_id":"u1"}""")
        assertNull(result.error)
        assertEquals(mapOf("api" to "a1", "refresh" to "r1"), stored)
        // The body must contain the stub's device id, so register has to add it to the request.
        assertEquals(true, sentBody.contains("\"device_id\":\"device-1\""))
    }

    @Test
    fun twoFactorAnswerStoresNoToken() {
        // Code 128 with null tokens and a challenge_id is expected to come back as Need2FA
        // carrying that challenge id.
        val error = login(200, """{"module":"USER","code":128,"access_token":null,"refresh_token":null,"user_id":null,"challenge_id":"c1"}""").error
        assertEquals("c1", (error as RegisterError.Need2FA).createOtpStatus.challengeId)
        // The 2FA answer must not save either token.
        assertEquals(emptyMap<String, String>(), stored)
    }
}
