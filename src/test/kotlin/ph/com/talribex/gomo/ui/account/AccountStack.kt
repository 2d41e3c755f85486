/*
 * Builds the account screens' dependencies on StubGraph against a BackendStub. Each domain manager
 * or service is an object that delegates to unused() and overrides just the calls the account view
 * models use, and each override is backed by the app's own repositories over one Retrofit
 * instance. Alongside the Retrofit paths, it talks to the server directly with HttpURLConnection.
 * signUp runs the SIM OTP, registration, and account and subscriber creation, keeps the returned
 * tokens in tokens and the user in cachedUser, and returns the matching User. post sends the api
 * token whenever one is held, so calls made after signUp are authorised as that user.
 */
package ph.com.talribex.gomo.ui.account

import app.auth.AuthApiService
import app.auth5.RegisterRepository
import app.auth5.RegisterRepository2
import ph.com.talribex.model.user.response.CacheUser
import auth.AuthDomainManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubGraph
import ph.com.talribex.gomo.ui.login.User
import ph.com.talribex.gomo.ui.unused
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.sim.activation.response.SwapSimParams
import retrofit2.Retrofit

/**
 * The account area's calls through the app's Retrofit/OkHttp/Moshi stack against the stand-in, on [StubGraph];
 * only the calls the account view models make are joined up.
 */
class AccountStack(backend: BackendStub) : StubGraph(backend) {
    /**
     * This one Retrofit from StubGraph's retrofit() creates every API below, so all calls go to
     * the same server.
     */
    private val retrofit = retrofit()
    private val authApi = retrofit.create(AuthApiService::class.java)

    /**
     * Members other than these three are left to unused(); only register, login and logout reach
     * the auth API, and login goes through RegisterRepository2's register.
     */
    val auth = object : AuthDomainManager by unused() {
        override suspend fun register(params: RegisterParams) = RegisterRepository(authApi, preferences).register(params)
        override suspend fun login(params: RegisterParams) = RegisterRepository2(authApi, preferences).register(params)
        override suspend fun logout(params: LogoutParams) = app.auth5.LogoutUseCase(authApi, preferences).logout(params)
    }

    private val addressApi = retrofit.create(app.address2.AddressApi::class.java)
    private val addressService = app.address2.AddressRepository(
        address3.AddAddressHandler(addressApi, preferences), address3.GetAddressHandler(addressApi, preferences),
        address3.UpdateAddressRepository(addressApi, preferences), address3.RemoveAddressRepository(addressApi, preferences),
        address3.QueryAddressInfoHandler(addressApi, preferences), address3.QueryBarangayInfoHandler(addressApi, preferences)
    )
    /**
     * The address queries need a NetworkService only for its address service, so only
     * getAddressService is overridden.
     */
    private val services = object : app.auth4.NetworkService by unused() {
        override fun getAddressService() = addressService
    }
    val sims = object : sim.SimDomainManager by unused() {
        override suspend fun swapSim(params: SwapSimParams) =
            app.sim.SwapSimRepository(retrofit.create(app.offers.OffersAndSimApi::class.java), preferences).swapSim(params)
    }

    /** The transaction history's view model: orders (get_order_entities) and their offers (catalog get_offers). */
    fun activities(): ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesViewModel {
        val orderApi = retrofit.create(app.order.OrderApi::class.java)
        val catalogApi = retrofit.create(app.offers2.OffersApi::class.java)
        // Built on each call, so every view model gets new order and catalog services over new API
        // proxies.
        val network = object : app.auth4.NetworkService by unused() {
            override fun getOrderService() = app.order.OrderServiceImpl(order.CancelPreProvisionedOrderUseCase(orderApi, preferences),
                order.OrderRepository(orderApi, preferences), order.CreateOrderUseCase(orderApi, preferences))
            override fun getCatalogService() = app.offers2.OffersRepositoryImpl(
                app.catalog.OffersRepository(catalogApi, preferences), app.catalog.TargetedOffersRepository(catalogApi, preferences))
        }
        return ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesViewModel(
            order.OrderDomainManagerImpl(app.order.network.CreateOrder(network), app.order.network.GetAllOrders(network),
                app.order.network.CancelPreProvisionedOrder(network), app.order.network.OrderStatusPoller(network)),
            app.offers.api.OffersRepositoryImpl(offers.GetAllOffersUseCase(network), network))
    }

    val addresses = address.AddressRepository(addressService, address2.AddressInfoQuery(services), address2.BarangayInfoQuery(services))

    /** Signs a new subscriber up on the stand-in (SIM OTP, certificate, register) and puts it in the session. */
    fun signUp(msisdn: String, pin: String): User {
        val certificate = simOtpCertificate(msisdn)
        // The OTP certificate from simOtpCertificate goes in the register body, and the fixed
        // DEVICE id is sent as the device.
        val answer = post("/api/v3/user/register", """{"login_id":"$msisdn","login_secret":"$pin","device_id":"$DEVICE",
            "application_id":"app","user_properties":{"email":"me@example.com"},"otp_certificate":"$certificate"}""")
        // The access token is stored before add_account and add_subscriber because post attaches
        // tokens["api"] as the Authorization header.
        tokens["api"] = answer["access_token"].asString
        tokens["refresh"] = answer["refresh_token"].asString
        post("/api/v3/user/add_account", """{"accountProperties":{}}""")
        val subscriber = post("/api/v3/user/add_subscriber", """{"subscriber_info":{"msisdn":"$msisdn"}}""")
        // The cached user and the returned User carry the same fields, with the account and
        // subscriber ids taken from add_subscriber's answer.
        cachedUser = CacheUser(answer["user_id"].asString, true, "me@example.com", "Juan", "Cruz", null, null, null, null,
            subscriber["account_id"].asString, subscriber["subscriber_id"].asString, msisdn, true)
        return User(answer["user_id"].asString, true, "me@example.com", "Juan", "Cruz", null, null, null, null,
            subscriber["account_id"].asString, subscriber["subscriber_id"].asString, msisdn, true)
    }

    /** The SIM OTP step done on the stand-in (create, read the code, verify): the number's OTP certificate. */
    fun simOtpCertificate(msisdn: String, action: String = "activation"): String {
        // Create, read and verify must run in this order: the code is read by the otp_id that
        // create_otp returned, and verify_otp then gives the certificate.
        val otpId = post("/api/v3/ossgomo/create_otp", """{"msisdn":"$msisdn","action":"$action"}""")["otp_id"].asString
        val code = post("/api/v3/ossgomo/get_otp_code", """{"otp_id":"$otpId"}""").getAsJsonObject("result")["otp_code"].asString
        return post("/api/v3/ossgomo/verify_otp", """{"otp_id":"$otpId","otp_code":"$code"}""")["otp_certificate"].asString
    }

    /** The stand-in's answer code for an authorised call with the token held now (or [token]). */
    fun userCallStatus(token: String? = tokens["api"]): Int {
        // Unlike post, this does not fail on a non-200 answer but returns the code, so tests can
        // see 200 with a live token and 401 after logout; a null token sends no Authorization
        // header.
        val connection = URL(backend.baseUrl().trimEnd('/') + "/api/v3/user/get_user").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write("{}".toByteArray()) }
        return connection.responseCode
    }

    fun post(path: String, json: String): JsonObject {
        val connection = URL(backend.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        tokens["api"]?.let { connection.setRequestProperty("Authorization", it) }
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Any status other than 200 throws IllegalStateException naming the path and the code,
        // before the body is read.
        check(connection.responseCode == 200) { "$path: ${connection.responseCode}" }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    companion object {
        /**
         * Device id sent when registering through signUp.
         */
        const val DEVICE = "device-1"
    }
}
