/*
 * Checks a data add-on purchase through the order and payment view models, without any screen.
 * Each test instance starts its own BackendStub and AccountStack, with one Retrofit whose
 * interceptor adds the stack's current token. On that Retrofit it builds an order domain manager
 * shared by OrdersViewModel and PaymentViewModel, plus a payment repository chain and a
 * configuration repository. The test signs up, validates the offer, turns the offer into
 * PaymentParams, sets the payment type, and then creates the order followed by the payment
 * methods. Each step waits on the main looper through the local idleUntil and next helpers.
 */
package ph.com.talribex.gomo.ui.shop

import android.app.Application
import android.os.Looper
import app.auth4.NetworkService
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.datetime.OneTimeEvent
import app.di.UserSession
import app.offers.OffersAndSimApi
import app.order.network.CancelPreProvisionedOrder
import app.order.network.CreateOrder
import app.order.network.GetAllOrders
import app.order.OrderApi
import app.order.OrderApi2
import app.order.OrderServiceImpl
import order.CancelPreProvisionedOrderUseCase
import order.CreateOrderUseCase
import order.OrderRepository
import app.order.network.OrderStatusPoller
import app.payment.AdyenPaymentRepository
import app.payment3.PaymentApi
import app.payment3.PaymentRepositoryImpl
import app.sim.OfferPurchasableRepository
import config.ConfigurationRepositoryImpl
import okhttp3.OkHttpClient
import order.OrderDomainManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment2.CreateAdyenPaymentSessionCall
import payment2.FetchPaymentSessionDataCall
import payment2.InitialOrderRepository
import payment2.PaymentDetailsSubmitter
import payment2.PaymentMethodSubmitter
import payment2.PaymentRepository
import paymentsession.GetPaymentSessionCall
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentCreateOrder
import ph.com.talribex.gomo.ui.payment.PaymentMethods
import ph.com.talribex.gomo.ui.payment.PaymentType
import ph.com.talribex.gomo.ui.payment.PaymentViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Buying a data add-on from home against the stand-in, as the home data offers join it: the offer is
 * checked with OrdersViewModel.checkValidateOrders, its payment is built with mapToPaymentParams, and
 * PaymentViewModel creates the order and asks for the payment methods as PaymentSelectFragment does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DataAddOnPurchaseTest {
    private val backend = BackendStub.start(0)
    private val stack = AccountStack(backend)

    /**
     * The interceptor reads stack.tokens["api"] on every request, not once when the client is
     * built. Requests sent before a token exists go out without Authorization, and later ones
     * carry it. The header value is the raw token with no scheme prefix.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { stack.tokens["api"]?.let { header("Authorization", it) } }.build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create()).build()

    /**
     * Only getOrderService is real. Any other NetworkService call reaches the unused() proxy and
     * throws.
     */
    private val services = object : NetworkService by unused() {
        private val api = retrofit.create(OrderApi::class.java)
        // A fresh OrderServiceImpl is built on every getOrderService call. All of them share the
        // one OrderApi and the stack's preferences.
        override fun getOrderService(): OrderApi2 = OrderServiceImpl(
            CancelPreProvisionedOrderUseCase(api, stack.preferences), OrderRepository(api, stack.preferences), CreateOrderUseCase(api, stack.preferences)
        )
    }
    /**
     * The same order manager backs both view models, so the order that PaymentViewModel creates
     * goes through the same services that OrdersViewModel uses.
     */
    private val orders = OrderDomainManagerImpl(
        CreateOrder(services), GetAllOrders(services), CancelPreProvisionedOrder(services), OrderStatusPoller(services)
    )

    /**
     * Apart from the order manager, only validateOfferPurchasable is backed by the server. Any
     * other call on the three unused() arguments or on the SIM domain manager throws.
     */
    private val ordersViewModel = OrdersViewModel(orders, unused(), unused(), unused(), object : sim.SimDomainManager by unused() {
        override suspend fun validateOfferPurchasable(params: ValidateOfferPurchasableParams) =
            OfferPurchasableRepository(retrofit.create(OffersAndSimApi::class.java), stack.preferences).validateOfferPurchasable(params)
    })

    private val paymentApi = retrofit.create(PaymentApi::class.java)
    private val p = stack.preferences
    /**
     * PaymentRepositoryImpl takes its seven calls by position, all on one PaymentApi and the
     * stack's preferences.
     */
    private val paymentViewModel = PaymentViewModel(
        AdyenPaymentRepository(PaymentRepositoryImpl(
            InitialOrderRepository(paymentApi, p), FetchPaymentSessionDataCall(paymentApi, p), PaymentMethodSubmitter(paymentApi, p),
            PaymentDetailsSubmitter(paymentApi, p), CreateAdyenPaymentSessionCall(paymentApi, p), PaymentRepository(paymentApi, p),
            GetPaymentSessionCall(paymentApi, p)
        )),
        orders,
        ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(
            ConfigFetcher(retrofit.create(GetConfigurationApiService::class.java), p))))
    )

    @After
    fun stop() {
        // UserSession.user is static state, so it is cleared here before the backend stops.
        UserSession.user = null
        backend.stop()
    }

    /**
     * Runs the queued main-looper tasks, then sleeps 20 ms before checking again, so that replies
     * arriving from background threads get posted. After 10 seconds the loop ends. done() is
     * checked once more, so a condition that turns true at the last moment still passes; otherwise
     * check throws IllegalStateException("timed out").
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        check(done()) { "timed out" }
    }

    /**
     * The observer is attached before start() runs, so an event posted while start runs is still
     * caught. Each event's value is taken through consume. The first non-null value ends the wait;
     * if no value arrives within ten seconds, the wait fails.
     */
    private fun <T> androidx.lifecycle.LiveData<OneTimeEvent<T>>.next(start: () -> Unit): T {
        var got: T? = null
        observeForever { it.consume { value -> got = value } }
        start()
        idleUntil { got != null }
        return got!!
    }

    @Test
    fun dataAddOnIsCheckedAndOrderedForPayment() {
        // The e-mail asserted below is not given here. It comes from the user that signUp returns,
        // which mapToPaymentParams reads back through UserSession.
        UserSession.user = stack.signUp("9170000007", "111111")
        val offer = OfferItem(offerID = "o_data_25", name = "25GB + Calls", price = 25.0, regularPrice = null,
            description = null, detail = null, priority = null)

        // The map takes offer ids to quantities, here {"o_data_25": 1}. isValid stays null until
        // the check answers, which is why the wait is on non-null rather than on true.
        ordersViewModel.checkValidateOrders(mapOf(offer.offerID to 1))
        idleUntil { ordersViewModel.validatePurchasableUiState.value.isValid != null }
        assertEquals(true, ordersViewModel.validatePurchasableUiState.value.isValid)

        // Worked through: one unit priced 25.0 gives quantity 1 for o_data_25 and a total amount
        // of "25".
        val params = offer.mapToPaymentParams()
        assertEquals("me@example.com", params.email)
        assertEquals(1, params.orderDetails.getValue("o_data_25").quantity)
        assertEquals("25", params.totalPrice.amount)

        // The payment type is set before createOrder is called.
        paymentViewModel.setPaymentType(PaymentType.CREDIT)
        val created = paymentViewModel.createOrderResult.next {
            // createOrder takes plain quantities, so orderDetails is reduced to {"o_data_25": 1}
            // in a mutable map. The delivery user and address are passed through unchanged.
            paymentViewModel.createOrder(params.orderDetails.mapValues { it.value.quantity }.toMutableMap(), params.deliveryUserInfo, params.deliveryAddressInfo)
        }
        assertTrue(created is PaymentCreateOrder.Succeed)
        // The payment methods are requested with the paymentId from the created order, so the
        // order must have succeeded first.
        val methods = paymentViewModel.paymentMethods.next { paymentViewModel.getPaymentMethods((created as PaymentCreateOrder.Succeed).paymentId!!) }
        assertTrue(methods is PaymentMethods.Succeed)
    }

    /**
     * Builds a JDK dynamic proxy for interface T. Any method called on it, including toString,
     * throws IllegalStateException naming that method. T must be an interface, or newProxyInstance
     * throws IllegalArgumentException.
     */
    private inline fun <reified T : Any> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("unused: ${method.name}") } as T
}
