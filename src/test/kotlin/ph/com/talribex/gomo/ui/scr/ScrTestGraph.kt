/*
 * Builds the SCR, auth and SIM domain managers the way the app wires them. Every repository and
 * use case sits on a Retrofit service created by StubGraph's retrofit() and shares its
 * preferences. ScrSubmitTest passes scrDomainManager, authDomainManager and the preferences to
 * SCRApiViewModel. simDomainManager reaches its SIM service through a NetworkService that
 * overrides only getSimBusinessService. post and scrOtpCertificate bypass Retrofit and use plain
 * HttpURLConnection, so a test can complete the OTP steps itself before it uses the managers.
 */
package ph.com.talribex.gomo.ui.scr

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
import app.scr.ScrRepository
import app.scr2.ScrApi
import app.scr2.ScrRepositoryImpl
import app.scr2.UploadScrApi
import auth.AuthRepositoryImpl
import authservice.AuthServiceImpl
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubGraph
import retrofit2.converter.scalars.ScalarsConverterFactory
import scr.BulkUpsertRequestUseCase
import scr.CheckSimRegistrationStatusUseCase
import scr.CustomerTokenRepository
import scr.ProofUploader
import scr.ScrStatusPoller

/** The SCR and auth domain managers over the app's Retrofit/Moshi services against the stand-in, on [StubGraph]. */
class ScrTestGraph(backend: BackendStub) : StubGraph(backend) {
    /**
     * A single ScrApi instance serves the customer token, bulk upsert, status poller and status
     * check steps. The proof uploader alone gets UploadScrApi from a Retrofit built with
     * ScalarsConverterFactory instead of the default converter.
     */
    private val scrApi = retrofit().create(ScrApi::class.java)

    /**
     * ScrRepository wraps ScrRepositoryImpl, which takes its five parts by position, so their
     * order must match its constructor.
     */
    val scrDomainManager = ScrRepository(
        ScrRepositoryImpl(
            CustomerTokenRepository(scrApi, preferences), BulkUpsertRequestUseCase(scrApi, preferences),
            ScrStatusPoller(scrApi, preferences), CheckSimRegistrationStatusUseCase(scrApi, preferences),
            ProofUploader(retrofit(ScalarsConverterFactory.create()).create(UploadScrApi::class.java))
        )
    )

    private val authApi = retrofit().create(AuthApiService::class.java)
    /**
     * All nine auth repositories and services share one AuthApiService and the preferences.
     * AuthServiceImpl takes them by position. The two VerifyEmailVerificationUseCase classes come
     * from different packages, so they are written with full names.
     */
    private val authService = AuthServiceImpl(
        RegisterRepository(authApi, preferences), RegisterRepository2(authApi, preferences),
        VerifyChallengeRepository(authApi, preferences), GetLoginOtpService(authApi, preferences),
        CreateEmailVerificationService(authApi, preferences), app.auth5.VerifyEmailVerificationUseCase(authApi, preferences),
        AddAccountRepository(authApi, preferences), AddSubscriberService(authApi, preferences), LogoutUseCase(authApi, preferences)
    )
    /**
     * authService fills the last two parameters directly and is also wrapped by each use case.
     */
    val authDomainManager = AuthRepositoryImpl(
        RegisterUseCase(authService), RegisterLoginUseCase(authService), GetLoginOtpUseCase(authService),
        VerifyChallengeUseCase(authService), CreateEmailVerificationUseCase(authService),
        app.auth3.VerifyEmailVerificationUseCase(authService), AddAccountUseCase(authService), authService, authService
    )

    private val simApi = retrofit().create(app.offers.OffersAndSimApi::class.java)
    /**
     * SimServiceImpl takes its fourteen repositories by position, all built on the one
     * OffersAndSimApi and the shared preferences.
     */
    private val simService = app.offers.SimServiceImpl(
        app.sim.GetAllOffersRepository(simApi, preferences), app.sim.OfferPurchasableRepository(simApi, preferences),
        app.sim.InternalOtpRepository(simApi, preferences), app.sim.VerifyInternalOtpRepository(simApi, preferences),
        app.sim.CreatePortInOtpRepository(simApi, preferences), app.sim.VerifyPortInOtpRepository(simApi, preferences),
        app.sim.GetOtpCodeRepository(simApi, preferences), app.sim.ForgotPinRepository(simApi, preferences),
        app.sim.ForgotPinRepository2(simApi, preferences), app.sim.SwapSimRepository(simApi, preferences),
        app.sim.CreateUpdateEmailOtpRepository(simApi, preferences), app.sim.VerifyUpdateEmailOtpNetwork(simApi, preferences),
        app.sim.ScrOtpRepository(simApi, preferences), app.sim.VerifySCROtpRepository(simApi, preferences)
    )
    /**
     * Only getSimBusinessService is overridden. Every other NetworkService member is delegated to
     * the object that ui.unused() returns, so the otp loaders below depend on that one method
     * alone.
     */
    private val services = object : app.auth4.NetworkService by ph.com.talribex.gomo.ui.unused() {
        override fun getSimBusinessService() = simService
    }
    /** The SIM/OTP domain manager (SCR, internal, port-in and forgot-PIN OTPs) as the app's graph builds it. */
    val simDomainManager = sim.SimRepository(
        otp.OfferListLoader(services), otp.InternalOtpCreator(services), otp.PortInOtpCreator(services), otp.OtpCodeFetcher(services),
        otp.UpdateEmailOtpCreator(services), otp.InitialScrSender(services), simService
    )

    /** A plain JSON POST to the stand-in, for the steps that are not this area's (the SCR OTP). */
    fun post(path: String, body: String): JSONObject {
        // baseUrl() ends with a slash (other tests append paths to it without one). Trimming it
        // keeps the URL free of a double slash, since these paths start with one.
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // toByteArray() with no arguments encodes the body as UTF-8.
        connection.outputStream.use { it.write(body.toByteArray()) }
        // If the server answers with an HTTP error status, reading inputStream throws an
        // IOException, so the test fails instead of parsing an error body. A successful response
        // must be a JSON object, or JSONObject throws.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** The OTP certificate of [msisdn], as the SCR OTP screen obtains it (initial_scr, verify_scr_otp). */
    fun scrOtpCertificate(msisdn: String): String {
        // The three calls feed into each other. initial_scr returns an otp_id, get_otp_code reads
        // the code for that id, and verify_scr_otp exchanges the MSISDN, id and code for the
        // certificate that registration needs.
        val otpId = post("/api/v3/ossgomo/initial_scr", """{"msisdn":"$msisdn","action":"activation"}""").getString("otp_id")
        val code = post("/api/v3/authorization/get_otp_code", """{"otp_id":"$otpId"}""").getJSONObject("result").getString("otp_code")
        return post("/api/v3/ossgomo/verify_scr_otp", """{"msisdn":"$msisdn","otp_id":"$otpId","otp_code":"$code"}""")
            .getString("otp_certificate")
    }
}
