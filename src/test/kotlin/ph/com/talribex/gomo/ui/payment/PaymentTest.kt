/*
 * Tests the guest-order payment flow at two levels. Most tests wire PaymentViewModel,
 * AdyenPaymentRepository and PaymentDropInService by hand over Retrofit clients on a BackendStub.
 * They drive these through LiveData one-time events with next, and check how drop-in results map
 * to screens and which purchase events the service sends. Tests configured with GomoApplication
 * instead run the whole app in an AppHost, from the Shop tab to the payment method screen, paying
 * by card or e-wallet. The backend answers a payment as unpaid until the test calls markPaid, so
 * both refused and authorised paths can be reached.
 */
package ph.com.talribex.gomo.ui.payment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.get
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.webView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LiveData
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.datetime.OneTimeEvent
import app.payment.AdyenPaymentRepository
import app.payment3.PaymentApi
import app.payment3.PaymentRepositoryImpl
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.dropin.ui.DropInActivity
import com.google.gson.Gson
import config.ConfigurationRepositoryImpl
import event.EventDomainManager
import okhttp3.OkHttpClient
import order.OrderDomainManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment2.CreateAdyenPaymentSessionCall
import payment2.FetchPaymentSessionDataCall
import payment2.InitialOrderRepository
import payment2.PaymentDetailsSubmitter
import payment2.PaymentMethodSubmitter
import payment2.PaymentRepository
import paymentresult.PaymentResult
import paymentsession.GetPaymentSessionCall
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.GomoApplication
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.payment.adyen.DropInComponent
import ph.com.talribex.gomo.ui.payment.adyen.PaymentDropInService
import ph.com.talribex.model.adyen_payment.InitialOrderResult
import ph.com.talribex.model.event.CreateAccountEvent
import ph.com.talribex.model.event.PurchaseEvent
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Paying for a guest order against the stand-in, through PaymentViewModel, the drop-in service and
 * the drop-in result handling, over the app's payment data layer. The stand-in never takes a
 * payment: only the test's own markPaid makes one authorised. In the running app (GomoApplication):
 * a shop offer's sheet, the payment method screen, and on from there by card or e-wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PaymentTest {
    /**
     * The rule drives the Compose clock for the app's screens and for the failed-payment fragment.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)

    // Only the device id is read (client headers); the other stores are not reached.
    private val preferences = StubAccount.preferencesWith { error("unused") }

    /**
     * One Retrofit instance serves both PaymentApi and the configuration API, against the same
     * backend.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
    private val api = retrofit.create(PaymentApi::class.java)

    /**
     * The view model and the drop-in service share this repository and backend, so a payment id
     * from the view model's order can be paid through the service.
     */
    private val payments = AdyenPaymentRepository(
        PaymentRepositoryImpl(
            InitialOrderRepository(api, preferences), FetchPaymentSessionDataCall(api, preferences),
            PaymentMethodSubmitter(api, preferences), PaymentDetailsSubmitter(api, preferences),
            CreateAdyenPaymentSessionCall(api, preferences), PaymentRepository(api, preferences),
            GetPaymentSessionCall(api, preferences)
        )
    )

    // A guest order is never created through the order API, and its status is not polled.
    private val viewModel = PaymentViewModel(
        payments,
        object : OrderDomainManager {
            // Each order call throws, so any use of the order API by a guest payment fails the
            // test.
            override suspend fun createOrder(params: ph.com.talribex.model.order.response.CreateOrderParams) = error("unused")
            override suspend fun getAllOrders(getAllOrdersParams: ph.com.talribex.model.order.response.GetAllOrdersParams) = error("unused")
            override suspend fun cancelPreProvisionedOrder(cancelOrderParams: ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams) = error("unused")
            override suspend fun getOrderStatus(accountId: String, orderId: String, mode: Int) = error("unused")
        },
        ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(
            ConfigFetcher(retrofit.create(GetConfigurationApiService::class.java), preferences))))
    )

    /**
     * Holds the purchase events the service sends: it stays empty for a refused payment and holds
     * one event after an authorised one.
     */
    private val purchases = mutableListOf<PurchaseEvent>()

    /**
     * The service is constructed directly and its dependencies are assigned by hand; the payment
     * it acts on comes from the companion fields that payByCard sets.
     */
    private val service = PaymentDropInService().apply {
        paymentDomainManager = payments
        preferencesManager = preferences
        eventDomainManager = object : EventDomainManager {
            override suspend fun submitUnregisterEvent(params: SubmitUnregisterEventParams) = Unit
            override suspend fun submitEvent(params: SubmitEventParams) = Unit
            override suspend fun sendCreateAccountEvent(userId: String, event: CreateAccountEvent) = Unit
            // Only purchase events are recorded; every other event is accepted and dropped.
            override suspend fun sendPurchaseEvent(event: PurchaseEvent) { purchases.add(event) }
        }
    }

    @After
    fun stop() = backend.stop()

    /**
     * Waits for the next one-time event that start() triggers, idling the main looper every 20 ms
     * for up to 10 s. It throws "no event" on timeout, and a null payload also counts as no event.
     */
    private fun <T> LiveData<OneTimeEvent<T>>.next(start: () -> Unit): T {
        var got: T? = null
        val observer = androidx.lifecycle.Observer<OneTimeEvent<T>> { it.consume { value -> got = value } }
        // The observer is registered before start(), so the event raised by start() reaches it
        // during the wait.
        observeForever(observer)
        start()
        val deadline = System.currentTimeMillis() + 10_000
        while (got == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers work posted to the main thread, which is where
            // LiveData hands values to observers.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        removeObserver(observer)
        return got ?: error("no event")
    }

    /** The guest order for one data offer and its payment methods, as PaymentSelectFragment asks for them. */
    private fun order(type: PaymentType): Pair<String, PaymentMethods.Succeed> {
        // The type decides what the method fetch yields: CREDIT gives a method list and GCASH a
        // checkoutUrl, as the tests below read them.
        viewModel.setPaymentType(type)
        val order: InitialOrderResult = viewModel.initialOrderResult.next {
            viewModel.initialOrder(
                EMAIL, "Metro Manila", "Makati", "Poblacion", "137602", null, null, "1 Main St",
                "Juan", "Cruz", "09170000000", "25.00", mapOf("o_data_25" to 1), null
            )
        }
        // The methods are requested for the order's paymentId; the cast fails the test if the
        // result is not Succeed.
        val methods = viewModel.paymentMethods.next { viewModel.getPaymentMethods(order.paymentId) }
        return order.paymentId to (methods as PaymentMethods.Succeed)
    }

    /** What PaymentSelectFragment does with the drop-in's answer: the screen it goes to. */
    private fun dropInOutcome(result: String): String {
        // "none" remains if no callback fires.
        var outcome = "none"
        // Each lambda records the screen the result maps to; the fourth records nothing, so a
        // result routed there leaves "none".
        DropInComponent(RuntimeEnvironment.getApplication()).handleOnActivityResult(
            529, Activity.RESULT_OK, Intent().putExtra("payment_result", result),
            { outcome = "succeed" }, { outcome = "SystemError" }, { outcome = "TimeOut" }, {},
            { outcome = "PaymentFailed" }
        )
        return outcome
    }

    /** What the drop-in hands its service for a card: the answer the service gets from the stand-in. */
    private fun PaymentDropInService.payByCard(): String {
        val card = JSONObject().put("paymentMethod", JSONObject().put("type", "scheme")
            .put("encryptedCardNumber", "test_4111111111111111").put("encryptedExpiryMonth", "test_03")
            .put("encryptedExpiryYear", "test_2030").put("encryptedSecurityCode", "test_737").put("holderName", "J Cruz"))
        // The cast fails the test if the service answers with anything other than Finished; the
        // result string is what the drop-in hands back as payment_result.
        return (makePaymentsCall(card) as DropInServiceResult.Finished).result
    }

    private fun payByCard(paymentId: String): String {
        // These companion fields are what the service reads for the payment, so they must be set
        // before makePaymentsCall.
        PaymentDropInService.target_id = EMAIL
        PaymentDropInService.payment_id = paymentId
        PaymentDropInService.target_type = 101
        return service.payByCard()
    }

    /** Signed in, the Shop tab, a data offer's sheet and "Proceed to payment": the payment method screen. */
    private fun toTheMethodScreen(host: AppHost) {
        host.idle(2000)
        host.activity.selectNavItem(R.id.nav_shop)
        host.idle(2000)
        // Clicks the data offer by its price label.
        host.click("\u20b1199")
        // The sheet opens and closes on the Compose clock (this class's compose rule holds it).
        compose.waitForIdle()
        host.click("Proceed to payment")
        // Three rounds of Compose idle plus host idle give the sheet, the navigation and the new
        // screen time to settle.
        repeat(3) { compose.waitForIdle(); host.idle(1000) }
        assertEquals(R.id.paymentSelectFragment, host.destination)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Payment Method", "How do you want to pay?")))
    }

    /** The pay button: the maintenance check, then the order on the stand-in and its payment methods. */
    private fun pay(host: AppHost) {
        // Clicks the pay button, whose label shows the same price as the offer.
        host.click("Pay \u20b1199")
        repeat(2) { compose.waitForIdle(); host.idle(1000) }
    }

    @Test
    fun initialOrderEndsTheLoadingState() {
        viewModel.initialOrderResult.next {
            viewModel.initialOrder(
                EMAIL, "Metro Manila", "Makati", "Poblacion", "137602", null, null, "1 Main St",
                "Juan", "Cruz", "09170000000", "25.00", mapOf("o_data_25" to 1), null
            )
        }
        // After the order event, isLoading must be false, so the loading flag is cleared on
        // success.
        assertEquals(false, viewModel.isLoading.value)
    }

    /**
     * The prepare step completes an activated account and stores its token and user, so the app
     * starts signed in.
     */
    private fun signedIn() = AppHost(prepare = { val account = complete(StubAccount(it.backend).activate(), it); it.storeSession(account.token, account.user) })

    @Test
    @Config(sdk = [35], application = GomoApplication::class)
    fun cardRefusedTryAgainThenPaidShowsTheSuccessfulPurchase() {
        signedIn().use { host ->
            toTheMethodScreen(host)
            host.click("Credit or Debit Card")
            // The app's own drop-in service pays on the stand-in, for the payment PaymentSelectFragment handed it.
            val dropInService = Robolectric.buildService(PaymentDropInService::class.java).create().get()
            fun tryTheCard(markPaid: Boolean): Any? {
                pay(host)
                // nextStartedActivityForResult takes the latest launch, so each try checks the
                // drop-in that its own pay opened.
                val dropIn = shadowOf(host.activity).nextStartedActivityForResult.intent
                assertEquals(DropInActivity::class.java.name, dropIn.component?.className)
                // markPaid must happen before the service pays; its reply lists the orders, which
                // carry the reference shown on the result screen.
                val orders = if (markPaid) host.backend.markPaid(PaymentDropInService.payment_id)["orders"] as List<*> else null
                // The service's answer is delivered to the activity as the drop-in activity's
                // result, the way the real drop-in returns.
                shadowOf(host.activity).receiveResult(dropIn, Activity.RESULT_OK, Intent().putExtra("payment_result", dropInService.payByCard()))
                host.idle(3000)
                // Returns null when the payment was not marked paid; single() fails if the backend
                // reported more than one order.
                return ((orders?.single() as Map<*, *>?)?.get("order_data") as Map<*, *>?)?.get("friendly_order_id")
            }
            tryTheCard(markPaid = false)
            assertEquals(R.id.paymentFailedFragment, host.destination)
            assertTrue(host.texts().contains(PaymentFailedInfo.PaymentFailed.title))
            // No basket on the stack (the purchase started from the sheet): back to the method screen.
            host.click("Try again")
            assertEquals(R.id.paymentSelectFragment, host.destination)

            val reference = tryTheCard(markPaid = true)
            assertEquals(R.id.shopPaymentResultFragment, host.destination)
            assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Successful Purchase!", "Reference number: $reference")))
            // Back from the result returns to the shop.
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.idle()
            assertEquals(R.id.shopFragment, host.destination)
        }
    }

    @Test
    @Config(sdk = [35], application = GomoApplication::class)
    fun eWalletPayOpensTheStandInCheckoutPage() {
        signedIn().use { host ->
            toTheMethodScreen(host)
            host.click("GCash")
            pay(host)
            assertEquals(R.id.paymentWebFragment, host.destination)
            assertTrue(shadowOf(webView(host.activity)).lastLoadedUrl.startsWith(host.backend.baseUrl() + "__pay/checkout?payment_id=pay_"))
        }
    }

    @Test
    fun cardPaymentIsAnsweredUnpaid() {
        // The LiveData is taken before the fetch starts, then polled for a non-null value for up
        // to 10 s.
        val enabled = viewModel.paymentMethodsState.also { viewModel.fetchPaymentMethodsState() }
        val deadline = System.currentTimeMillis() + 10_000
        while (enabled.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // The backend's configuration is expected to enable both card and e-wallet.
        assertEquals(PaymentMethodsState(isGCashEnabled = true, isCreditCardEnabled = true), enabled.value)

        val (paymentId, methods) = order(PaymentType.CREDIT)
        assertTrue(methods.paymentMethods.orEmpty().isNotEmpty())
        // The drop-in starts with the stand-in's methods, handed over as PaymentSelectFragment does.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the caller fragment at once, so startPayment can launch the drop-in
        // for a result from it.
        val caller = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "caller").commitNow() }
        // The amount matches the "25.00" order, and the methods are serialised with Gson into a
        // JSONObject before being handed over.
        DropInComponent(activity).startPayment(25.0, JSONObject(Gson().toJson(methods)), caller)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DropInActivity::class.java.name, started.intent.component?.className)
        // The first method handed to the drop-in must be the card type "scheme".
        assertEquals("scheme", started.intent.getParcelableExtra<PaymentMethodsApiResponse>("PAYMENT_METHODS_RESPONSE_KEY")!!.paymentMethods!!.first().type)

        val result = payByCard(paymentId)
        // Unpaid, the card payment is refused; it maps to the failed screen and sends no purchase
        // event.
        assertEquals("ADYEN_REFUSED", result)
        assertEquals("PaymentFailed", dropInOutcome(result))
        assertTrue(purchases.isEmpty())
    }

    @Test
    fun paymentMarkedPaidByTheTestIsAuthorised() {
        val (paymentId, _) = order(PaymentType.CREDIT)
        // Marking the payment paid before the card call makes the service's answer authorised.
        backend.markPaid(paymentId)

        val result = payByCard(paymentId)
        assertEquals("ADYEN_AUTHORISED", result)
        assertEquals("succeed", dropInOutcome(result))
        // The purchase event's id_value comes from target_id, which payByCard set to EMAIL.
        assertEquals(EMAIL, purchases.single().id_value)
        // A guest order has no order id to poll: the payment counts as done.
        assertTrue(viewModel.pollingOrderStatus.next { viewModel.pollingOrderStatus() } is PollingOrderStatus.Succeed)
    }

    @Test
    fun eWalletOpensTheStandInCheckoutPageAndStaysUnpaidUntilMarked() {
        val (paymentId, methods) = order(PaymentType.GCASH)
        val checkoutUrl = methods.checkoutUrl!!
        // trimEnd('/') builds the prefix with exactly one slash, whether or not baseUrl() ends in
        // one.
        assertTrue(checkoutUrl.startsWith(backend.baseUrl().trimEnd('/') + "/__pay/checkout"))
        // PaymentWebFragment opens the stand-in's checkout page; its finish callback asks for a poll.
        val (activity, nav) = navHost(R.id.paymentWebFragment, PaymentWebFragment::class.java)
        var poll: Boolean? = null
        // The result goes where PaymentSelectFragment listens: the nav host's fragment manager.
        activity.supportFragmentManager.fragments.first().childFragmentManager.setFragmentResultListener("payment_web_finish", activity) { _, b -> poll = b.getBoolean("payment_web_poll") }
        nav.navigate(R.id.paymentWebFragment, bundleOf("url" to checkoutUrl))
        shadowOf(Looper.getMainLooper()).idle()
        val web = webView(activity)
        assertEquals(checkoutUrl, shadowOf(web).lastLoadedUrl)
        // Sends the app-scheme redirect to the page's client as if the checkout page had finished;
        // the client answers by posting the finish result with poll set.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "adyencheckout://ph.com.talribex.gomo?status=succeed")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, poll)
        // Back from the checkout page unpaid: not final, shown as a time-out.
        assertEquals(PaymentResult.PaymentResultStatus("ADYEN_RECEIVED"), viewModel.paymentResult.next { viewModel.getPaymentResult(paymentId) })
        // Only after markPaid does the status change from ADYEN_RECEIVED to the authorised
        // e-wallet status.
        backend.markPaid(paymentId)
        assertEquals(PaymentResult.PaymentResultStatus("GCASH_AUTHORISED"), viewModel.paymentResult.next { viewModel.getPaymentResult(paymentId) })
    }

    @Test
    fun failedScreenShowsTheFailureAndRetryGoesBackToTheBasket() {
        // The graph is set by navHost before navigating, so the failed screen opens with the
        // basket under it on the stack.
        val (_, nav) = navHost(R.id.paymentFailedFragment, PaymentFailedFragment::class.java)
        nav.navigate(R.id.paymentFailedFragment, bundleOf("info" to PaymentFailedInfo.PaymentFailed))
        compose.onNodeWithText(PaymentFailedInfo.PaymentFailed.title).assertExists()
        compose.onNodeWithText(PaymentFailedInfo.PaymentFailed.content).assertExists()
        compose.onNodeWithText("Try again").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Try again returns to the basket, the graph's start destination.
        assertEquals(R.id.navigation_basket, nav.currentDestination?.id)
    }

    /** A basket destination to come back to, and one payment destination as adyen_payment declares it. */
    private fun navHost(id: Int, fragment: Class<out Fragment>): Pair<FragmentActivity, NavController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the NavHostFragment at once, so its navController is usable on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        // The graph has the basket as its start and one payment destination. For example,
        // navHost(R.id.paymentWebFragment, PaymentWebFragment::class.java) builds a web
        // destination that can be left back to the basket.
        nav.graph = nav.createGraph(startDestination = R.id.navigation_basket) {
            fragment<Fragment>(R.id.navigation_basket)
            // The destination builder takes the fragment class at run time, which the reified
            // fragment<T> helper cannot.
            destination(FragmentNavigatorDestinationBuilder(provider[FragmentNavigator::class], id, fragment.kotlin))
        }
        return activity to nav
    }

    private companion object {
        /**
         * Serves as the guest's email in each order and as the payment's target_id, so the
         * purchase event's id_value is checked against it.
         */
        const val EMAIL = "guest@example.com"
    }
}
