/*
 * Builds the porting data stack by hand over Retrofit, OkHttp and Moshi against a BackendStub,
 * then drives the port-in view models on it. Each test first creates a StubAccount and gets a
 * port-in OTP certificate for the number, because the requests carry the account's token and an
 * application needs a certificate. The token is read through a lambda, since account is lateinit
 * and assigned only inside a test, after the repository has already been built. The backend and
 * the shared UserSession are reset after every test.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.app.Application
import app.auth4.NetworkService
import app.di.UserSession
import app.porting.GetPortInInfoUseCase
import app.porting.InitiatePortInUseCase
import app.porting.PortInEligibilityUseCase
import app.porting.PortingRepository
import app.porting.data.PortInRepositoryImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.porting.PortInApplicationError
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.model.porting.domain.PortInSummary
import porting.PortingApi
import porting.PortingRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The port-in application's view model on the app's porting stack (use cases, PortingRepositoryImpl,
 * PortInInfoFetcher, PortInRepositoryImpl) against the stand-in: a number with an ongoing application
 * can't apply again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortInViewModelsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own backend, which stop shuts
     * down afterwards.
     */
    private val backend = BackendStub.start(0)
    private lateinit var account: StubAccount
    private val number = "9981234567"

    private val preferences = StubAccount.preferencesWith { account.token }

    /**
     * One PortingApi feeds every use case and PortingRepository; PortInRepositoryImpl wraps them
     * together with a PortInInfoFetcher that reaches the porting service through the
     * NetworkService below.
     */
    private val repository = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create()).build().create(PortingApi::class.java).let { api ->
            val porting = PortingRepositoryImpl(
                PortInEligibilityUseCase(api, preferences), InitiatePortInUseCase(api, preferences),
                GetPortInInfoUseCase(api, preferences), PortingRepository(api, preferences)
            )
            // Only the porting service is provided; every other getter throws at once, so a call
            // into any of them fails the test.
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
        // Clears the process-wide user so nothing carries into the next test.
        UserSession.user = null
        backend.stop()
    }

    /** Signs a subscriber up (SIM OTP and register), then verifies [number] with the port-in OTP; returns its certificate. */
    private fun signUpAndVerify(action: String): String {
        // Assigns the account that the preferences lambda reads the token from, so this must run
        // before any repository request.
        account = StubAccount(backend)
        return portInOtp(action)
    }

    /**
     * Each call issues a new certificate for the same number, so a second application does not
     * reuse the first one's.
     */
    private fun portInOtp(action: String): String {
        val reference = account.post("/api/v3/ossgomo/porting/create_external_otp", """{"msisdn":"$number","action":"$action"}""")["reference_id"].asString
        val code = account.post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$reference"}""").getAsJsonObject("result")["otp_code"].asString
        return account.post("/api/v3/ossgomo/porting/verify_external_otp", """{"reference_id":"$reference","code":"$code"}""")["otp_certificate"].asString
    }

    private fun apply(certificate: String): PortInEligibilityApplicationViewModel {
        val viewModel = PortInEligibilityApplicationViewModel(repository)
        viewModel.requestPortInEligibilityApplication(
            PortInSummary(certificate, "123456789", "Juan", "Cruz", "juan@example.com", number, "01/02/1990", "Male")
        )
        // The request completes asynchronously; the loading flag dropping marks that a result or
        // an error is in.
        idleUntil { !viewModel.portInEligibilityApplicationState.value.loading }
        return viewModel
    }

    @Test
    fun aNumberWithAnOngoingApplicationCantApplyAgain() {
        // The first application succeeds and stays under review.
        apply(signUpAndVerify("port_in_eligibility_application"))
        // Sent with its own fresh certificate, so a refusal comes from the ongoing application and
        // not from a reused certificate.
        val again = apply(portInOtp("port_in_eligibility_application")).portInEligibilityApplicationState.value
        assertEquals(PortInApplicationError.AlreadyApplication, again.error)
    }

    @Test
    fun aRetryThatSucceedsAfterAFailedPortInShowsNoError() {
        apply(signUpAndVerify("port_in_eligibility_application"))
        val viewModel = InitiatePortingViewModel(repository)
        viewModel.requestInitiatePortIn(number) // still under review: refused
        // Waits for the refusal, so the final asserts show that the later success cleared this
        // error.
        idleUntil { viewModel.initiatePortingState.value.error != null }
        Thread.sleep(1600) // the stand-in approves an application after review_ms
        viewModel.requestInitiatePortIn(number)
        idleUntil { !viewModel.initiatePortingState.value.loading }
        assertEquals(true, viewModel.initiatePortingState.value.success)
        // A success leaves no error behind from the earlier refused attempt.
        assertEquals(null, viewModel.initiatePortingState.value.error)
    }
}
