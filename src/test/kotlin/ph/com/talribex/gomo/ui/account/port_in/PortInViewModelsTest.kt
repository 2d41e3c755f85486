package ph.com.talribex.gomo.ui.account.port_in

import android.app.Application
import android.os.Looper
import app.address.AddressPrefsRepository
import app.auth4.NetworkService
import app.deviceid.DeviceIdRepository
import app.di.UserSession
import app.porting.GetPortInInfoUseCase
import app.porting.InitiatePortInUseCase
import app.porting.PortInEligibilityUseCase
import app.porting.PortingRepository
import app.porting.data.PortInRepositoryImpl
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
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.common.errors.porting.PortInApplicationError
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.model.porting.domain.PortInStatus
import ph.com.talribex.model.porting.domain.PortInSummary
import porting.PortingApi
import porting.PortingRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The port-in view models on the app's porting stack (use cases, PortingRepositoryImpl,
 * PortInInfoFetcher, PortInRepositoryImpl) against the stand-in, as the screens drive them: apply
 * with a number verified by the port-in OTP, then track the application and start porting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortInViewModelsTest {
    private val backend = BackendStub.start(0)
    private var token = ""
    private val number = "9981234567"

    private val preferences = object : PreferencesManager {
        override val tokenPrefsRepository = object : SessionApi {
            override suspend fun clearTokens() = Unit
            override suspend fun getRefreshToken(): String? = null
            override suspend fun getApiToken(): LfResult<String, LocalError> = LfResult.success(token)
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

    private val repository = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create()).build().create(PortingApi::class.java).let { api ->
            val porting = PortingRepositoryImpl(
                PortInEligibilityUseCase(api, preferences), InitiatePortInUseCase(api, preferences),
                GetPortInInfoUseCase(api, preferences), PortingRepository(api, preferences)
            )
            val network = object : NetworkService {
                override fun getPortingService() = porting
                override fun getStrapiService() = error("unused")
                override fun getRaffleService() = error("unused")
                override fun getBalanceService() = error("unused")
                override fun getSimBusinessService() = error("unused")
                override fun getOrderService() = error("unused")
                override fun getCatalogService() = error("unused")
                override fun getAddressService() = error("unused")
            }
            PortInRepositoryImpl(porting, portin.PortInInfoFetcher(network))
        }

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    private fun post(path: String, json: String): JsonObject {
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        if (token.isNotEmpty()) connection.setRequestProperty("Authorization", token)
        connection.outputStream.use { it.write(json.toByteArray()) }
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return JsonParser.parseString(body).asJsonObject
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs a subscriber up (SIM OTP and register), then verifies [number] with the port-in OTP; returns its certificate. */
    private fun signUpAndVerify(action: String): String {
        val otpId = post("/api/v3/ossgomo/create_otp", """{"msisdn":"9170000001"}""")["otp_id"].asString
        val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$otpId"}""").getAsJsonObject("result")["otp_code"].asString
        val certificate = post("/api/v3/ossgomo/verify_otp", """{"otp_id":"$otpId","otp_code":"$code"}""")["otp_certificate"].asString
        token = post("/api/v3/user/register", """{"login_id":"9170000001","login_secret":"123456","device_id":"device-1",
            "otp_certificate":"$certificate","user_properties":{"email":"user@example.com"}}""")["access_token"].asString
        return portInOtp(action)
    }

    private fun portInOtp(action: String): String {
        val reference = post("/api/v3/ossgomo/porting/create_external_otp", """{"msisdn":"$number","action":"$action"}""")["reference_id"].asString
        val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$reference"}""").getAsJsonObject("result")["otp_code"].asString
        return post("/api/v3/ossgomo/porting/verify_external_otp", """{"reference_id":"$reference","code":"$code"}""")["otp_certificate"].asString
    }

    private fun apply(certificate: String): PortInEligibilityApplicationViewModel {
        val viewModel = PortInEligibilityApplicationViewModel(repository)
        viewModel.requestPortInEligibilityApplication(
            PortInSummary(certificate, "123456789", "Juan", "Cruz", "juan@example.com", number, "01/02/1990", "Male")
        )
        idleUntil { !viewModel.portInEligibilityApplicationState.value.loading }
        return viewModel
    }

    @Test
    fun applyToPortInGivesAPortingCodeOnceThenReportsTheOngoingApplication() {
        val certificate = signUpAndVerify("port_in_eligibility_application")

        val first = apply(certificate).portInEligibilityApplicationState.value
        assertTrue(first.portInCode.orEmpty().startsWith("PI"))
        assertEquals(null, first.error)

        val again = apply(portInOtp("port_in_eligibility_application")).portInEligibilityApplicationState.value
        assertEquals(PortInApplicationError.AlreadyApplication, again.error)
    }

    @Test
    fun trackThePortInUntilApprovedThenStartPorting() {
        val portInCode = apply(signUpAndVerify("port_in_eligibility_application")).portInEligibilityApplicationState.value.portInCode!!
        val info = PortInInfoViewModel(repository)

        info.requestPortInInfo(number, portInOtp("get_port_in_info"))
        idleUntil { info.portInStatusState.value.portInInfo != null }
        val reviewing = info.portInStatusState.value.portInInfo!!
        assertEquals(portInCode, reviewing.portInCode)
        assertEquals(PortInStatus.REVIEWING, reviewing.status)
        assertEquals("Juan Cruz", reviewing.portInSummary?.friendlyName())

        Thread.sleep(1600) // the stand-in approves an application after review_ms
        info.requestPortInInfo(number, portInOtp("get_port_in_info"), portInCode)
        idleUntil { info.portInStatusState.value.portInInfo != null }
        val approved = info.portInStatusState.value.portInInfo!!
        assertEquals(PortInStatus.APPROVED, approved.status)

        UserSession.user = User("u", true, null, null, null, null, null, null, null, "a", "sub-1", "9170000001", true)
        val initiate = InitiatePortingViewModel(repository)
        initiate.requestInitiatePortIn(approved.portInSummary?.number.orEmpty())
        idleUntil { !initiate.initiatePortingState.value.loading }
        assertEquals(true, initiate.initiatePortingState.value.success)

        info.requestPortInInfo(number, portInOtp("get_port_in_info"))
        idleUntil { info.portInStatusState.value.portInInfo != null }
        assertEquals(PortInStatus.PROGRESS, info.portInStatusState.value.portInInfo!!.status)
    }
}
