/*
 * Builds in-memory preferences and the app's user repositories on Retrofit against the backend
 * stub, joined in the same way as the app's graph. Tokens live in the tokens map under "api" and
 * "refresh", and the cached user lives in cachedUser. The token and user cache repositories share
 * the same "api" entry, so a token written through one is read through the other.
 * preferenceDomainManager wraps the preferences, and userDomainManager stacks the user repository
 * layers on userApi. Subclasses call retrofit with extra converters to build their own services.
 */
package ph.com.talribex.gomo.ui

import app.address.AddressPrefsRepository
import app.data.AppDataRepository
import app.data.msisdn.MsisdnRepository
import app.deviceid.DeviceIdRepository
import app.prefs.PreferencesManager
import app.token.SessionApi
import app.user.UserRepositoryImpl
import app.user.network.UserApi
import app.usercache.UserCacheRepository
import biometric.BiometricPrefsRepository
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway
import okhttp3.OkHttpClient
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import ph.com.talribex.model.user.response.CacheUser
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import user.GetSubscriberUseCase
import user.repository.NotificationInfoRepository
import user.repository.SecretRepository
import user.repository.SubscriberInfoRepository
import user.repository.UpdateUserUseCase
import user.repository.UserInfoRepository

/**
 * The app's preference and user domain managers over its Retrofit/Moshi services against the stand-in, joined as
 * the app's graph joins them; tokens and the cached user are held in memory. Areas' test graphs build on it.
 */
open class StubGraph(val backend: BackendStub) {
    /**
     * Keys are "api" and "refresh". setApiToken and saveToken both write "api".
     */
    val tokens = mutableMapOf<String, String>()
    /**
     * Null until saveUser is called; clearUser sets it back to null.
     */
    var cachedUser: CacheUser? = null

    /**
     * The members that call error are getters, so they throw only when read. A test path that
     * reaches the biometric, address, guide flag, dashboard notification or gift preferences fails
     * there.
     */
    val preferences = object : PreferencesManager {
        override val tokenPrefsRepository = object : SessionApi {
            // Clears both tokens, after which getApiToken returns an empty string and
            // getRefreshToken returns null.
            override suspend fun clearTokens() = tokens.clear()
            override suspend fun getRefreshToken(): String? = tokens["refresh"]
            // A missing api token comes back as an empty string inside a success, never as an
            // error.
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
            // Reads the same "api" entry as the token repository above.
            override suspend fun getToken() = tokens["api"].orEmpty()
            override suspend fun saveToken(token: String) { tokens["api"] = token }
        }
        override val biometricPrefsRepository: BiometricPrefsRepository get() = error("unused")
        override val addressPrefsRepository: AddressPrefsRepository get() = error("unused")
        override val guideFlagPrefsRepository: GuideFlagGateway get() = error("unused")
        override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
        override val giftRepository: GiftRepository get() = error("unused")
    }

    /**
     * The msisdn repository throws on any use, so only calls backed by the preferences work
     * through this manager.
     */
    val preferenceDomainManager = AppDataRepository(preferences, object : MsisdnRepository {
        override suspend fun saveMsisdn(p0: String) = error("unused")
        override suspend fun findByMsisdn(p0: String): MsisdnEntity = error("unused")
    })

    /**
     * The given converters are added before Moshi. Retrofit asks converter factories in the order
     * they were added, so a given factory wins over Moshi for the types it handles.
     */
    protected fun retrofit(vararg converters: Converter.Factory) = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).apply { converters.forEach { addConverterFactory(it) } }
        .addConverterFactory(MoshiConverterFactory.create()).build()

    /**
     * backend.baseUrl() is read here, when the graph is constructed.
     */
    private val userApi = retrofit().create(UserApi::class.java)
    /**
     * The network-level repository has the same simple name as the UserRepositoryImpl imported
     * above, so it is written with its full package.
     */
    private val userService = app.user.network.UserRepositoryImpl(
        UserInfoRepository(userApi, preferences), UpdateUserUseCase(userApi, preferences),
        NotificationInfoRepository(userApi, preferences), SecretRepository(userApi, preferences),
        SubscriberInfoRepository(userApi, preferences)
    )
    /**
     * user.UpdateUserUseCase is a different class from the imported
     * user.repository.UpdateUserUseCase; the full name selects the one that takes the service.
     */
    val userDomainManager = UserRepositoryImpl(userService, user.UpdateUserUseCase(userService), GetSubscriberUseCase(userService))
}
