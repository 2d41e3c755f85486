/*
 * Tests the shop's view models and Compose screens against a BackendStub, one backend and
 * AccountStack per test instance. A Retrofit with a token interceptor backs three things: the
 * catalog service for GetOffersViewModel, the purchasability check for ShopViewModel, and the
 * configuration for ConfigViewModel. Every other dependency is an unused() proxy that throws when
 * called. Each test first runs loggedInShop, which signs up, waits for the user's offers and fills
 * ShopViewModel's feed with the SIM and data offers. Tests that render use show to host a screen
 * in a fresh ComponentActivity under GomoTheme. They then click through the compose rule and check
 * what the screen's callbacks or the view models received.
 */
package ph.com.talribex.gomo.ui.shop

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth4.NetworkService
import app.catalog.TargetedOffersRepository
import app.checkout.CheckoutState
import app.checkout.OfferCart
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.data.AppDataRepository
import app.data.msisdn.MsisdnRepository
import app.di.UserSession
import app.offers.OffersAndSimApi
import app.offers.api.OffersRepositoryImpl
import app.offers2.OffersApi
import app.sim.OfferPurchasableRepository
import config.ConfigurationRepositoryImpl
import offers.GetAllOffersUseCase
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import ph.com.talribex.gomo.ui.account.AccountStack
import ph.com.talribex.gomo.ui.account.address.AddressViewModel
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OfferUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.strapiViewModelOn
import ph.com.talribex.model.address.Parts
import ph.com.talribex.model.offers.RootType
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The shop's jobs against the stand-in, a subscriber logged in: the offers as GetOffersViewModel fetches
 * them, fed to ShopViewModel as ShopFragment feeds it, and the shop's screens on them (SIM offers, offer
 * details, cart, checkout, search, roaming details, the data-offers tab) with the calls their fragments pass in.
 * The way through PaymentSelectFragment to the result, unpaid or marked paid, is PaymentTest's, in the running app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShopJobsTest {
    /**
     * An empty compose rule starts no activity of its own. show creates one for each screen and
     * sets its content, and the rule finds and clicks the nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)
    private val stack = AccountStack(backend)
    private val p = stack.preferences
    /**
     * The interceptor reads the stack's "api" token on each request, so catalog calls made after
     * signUp carry it as the raw Authorization value.
     */
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { stack.tokens["api"]?.let { header("Authorization", it) } }.build())
        }.build())
        .addConverterFactory(MoshiConverterFactory.create()).build()

    private val catalog = retrofit.create(OffersApi::class.java)
    /**
     * Only getCatalogService is real. The catalog service is built once, when this object is
     * created, from one OffersApi and both offers repositories.
     */
    private val services = object : NetworkService by unused() {
        private val service = app.offers2.OffersRepositoryImpl(app.catalog.OffersRepository(catalog, p), TargetedOffersRepository(catalog, p))
        override fun getCatalogService() = service
    }
    private val offers = GetOffersViewModel(unused(), OffersRepositoryImpl(GetAllOffersUseCase(services), services))
    /**
     * The purchasability check reaches the server through OfferPurchasableRepository. The shop's
     * other SIM calls and its second dependency throw if used.
     */
    private val shop = ShopViewModel(object : sim.SimDomainManager by unused() {
        override suspend fun validateOfferPurchasable(params: ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams) =
            OfferPurchasableRepository(retrofit.create(OffersAndSimApi::class.java), p).validateOfferPurchasable(params)
    }, unused())
    /**
     * The configuration comes from the server. AppDataRepository gets a MsisdnRepository whose two
     * methods both throw, so any code path that saves or looks up an MSISDN fails the test.
     */
    private val config = ConfigViewModel(
        ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(ConfigFetcher(retrofit.create(GetConfigurationApiService::class.java), p)))),
        AppDataRepository(p, object : MsisdnRepository {
            override suspend fun saveMsisdn(p0: String) = error("unused")
            override suspend fun findByMsisdn(p0: String): MsisdnEntity = error("unused")
        })
    )

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    /** Logs in, fetches the user's offers and hands them to the shop as ShopFragment's collector does. */
    private fun loggedInShop() {
        // The signed-in user is set before requestUserOffers, since the offers fetched are this
        // user's.
        UserSession.user = stack.signUp("9170000001", "111111")
        offers.requestUserOffers()
        idleUntil { offers.userOfferUiState.value is OfferUiState.HasOffers }
        // Only SIM_OFFER and DATA_OFFER offers enter the feed; the roaming offer is dropped. That
        // is why the roaming tests read it from GetOffersViewModel's state instead.
        val all = (offers.userOfferUiState.value as OfferUiState.HasOffers).allOffers.allOffers.map { OfferCart(it) }
            .filter { it.offerItem.rootType is RootType.SIM_OFFER || it.offerItem.rootType is RootType.DATA_OFFER }
        // CheckoutState receives all the kept offers, then the SIM offers alone, then the data
        // offers alone. The other OfferFeedUiState arguments are passed by position.
        shop.updateOffersFeed(OfferFeedUiState(false, CheckoutState(all,
            all.filter { it.offerItem.rootType is RootType.SIM_OFFER }, all.filter { it.offerItem.rootType is RootType.DATA_OFFER }), null, false))
    }

    private fun show(content: @Composable () -> Unit) {
        // A new ComponentActivity is built and set up on every call. waitForIdle lets the first
        // composition settle before the test looks for nodes.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { GomoTheme { content() } }
        compose.waitForIdle()
    }

    @Test
    fun browseSimOffersAndOpenOne() {
        loggedInShop()
        // Exactly one SIM offer is expected in the feed, and among the data offers there must be
        // o_data_10.
        val simOffers = shop.offerFeedUiState.value.offerFeed!!.simOffers.value
        assertEquals(listOf("o_sim_offer"), simOffers.map { it.offerItem.offerID })
        assertTrue(shop.offerFeedUiState.value.offerFeed!!.dataOffers.value.any { it.offerItem.offerID == "o_data_10" })

        val opened = mutableListOf<String>()
        show {
            SimOffersScreen(shop, offers, config, strapiViewModelOn(backend), {}, {}, {}, onSimOfferItemClick = { opened += it })
        }
        // A SIM offer's card shows its data, validity and price.
        compose.onNodeWithText("\u20b1299").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf("o_sim_offer"), opened)
    }

    @Test
    fun offerDetailsBuyNowAndCartCheckout() {
        loggedInShop()
        // Throws if the feed lacks o_sim_offer.
        val offer = shop.getOfferByOfferId("o_sim_offer")!!
        val bought = mutableListOf<String>()
        show { SimOfferDetailsScreen(shop, offer, {}, onBuyNowClick = { bought += it }, onAddCartClick = {}, onShopCartClick = {}) }
        compose.onNodeWithText("Buy now").performClick()
        assertEquals(listOf("o_sim_offer"), bought)

        // The cart: one unit in it passes ShopCartFragment's check before checkout; an empty cart does not.
        assertFalse(shop.checkCartAllOffersQuantityValidity())
        // Before this call nothing has been added to the cart and the check is false. After one
        // increase, o_sim_offer has quantity 1 and the check passes.
        shop.increaseOfferCartQuantity("o_sim_offer")
        assertTrue(shop.checkCartAllOffersQuantityValidity())
    }

    @Test
    fun checkoutWithTheSavedAddressGoesToPayment() {
        loggedInShop()
        shop.increaseOfferCartQuantity("o_sim_offer")
        // AddressViewModel works on the stack's address store. addAddress completes
        // asynchronously, so the wait below checks for both a non-empty address map and a selected
        // id.
        val addresses = AddressViewModel(stack.addresses)
        addresses.addAddress(Parts("Juan", "Cruz", null, "1 Ayala Ave", null, "Metro Manila", "PR01", "Makati", "CT0101",
            "Poblacion", "BG010101", "Luzon", "09170000001", "me@example.com", true))
        idleUntil { addresses.getAddressResult.value?.addressMap?.isNotEmpty() == true && addresses.selectedAddressId.value != null }
        // The wait is for shippingMethods specifically, which the checkout screen reads from the
        // configuration.
        config.getDefaultConfiguration()
        idleUntil { config.configUiState.value.shippingMethods != null }

        val paid = mutableListOf<PaymentParams>()
        // isNoValid = false and selectedOffer = null, so checkout works from the cart rather than
        // from a single offer.
        show { CheckoutScreen(shop, config, addresses, { paid += it }, {}, {}, {}, {}, isNoValid = false, selectedOffer = null) }
        compose.onNodeWithText("Proceed to payment").performClick()
        // The Proceed handler may finish asynchronously, so each pass of the wait settles compose
        // before checking whether the callback has fired.
        idleUntil { compose.waitForIdle(); paid.isNotEmpty() }

        // single() requires exactly one call, so a double submission would fail here.
        val params = paid.single()
        // The assertions trace the saved address into the params: quantity 1 for o_sim_offer, city
        // Makati and phone 09170000001 from the Parts given above.
        assertEquals(1, params.orderDetails.getValue("o_sim_offer").quantity)
        assertEquals("Makati", params.deliveryAddressInfo!!.city)
        assertEquals("09170000001", params.deliveryUserInfo!!.phoneNumber)
    }

    @Test
    fun checkoutWithoutAddressFailsItsFirstCheck() {
        loggedInShop()
        shop.increaseOfferCartQuantity("o_sim_offer")
        // The first argument is null where the address goes. With 299.0 and 0.0 as the amounts,
        // verification stops at its address check.
        val order = shop.createCheckoutOrder(null, shop.offerFeedUiState.value.offerFeed!!.selectedOffers, 299.0, 0.0)
        shop.startVerifyCheckout(order)
        // The state is asserted right after startVerifyCheckout returns, with no idling, so the
        // address failure is already set when the call returns.
        assertEquals(CheckoutUiState.Verify(CheckoutVerifyUiStateResult.AddressVerifyFailed), shop.checkoutUiState.value)
    }

    @Test
    fun roamingDetailsProceedToPayment() {
        loggedInShop()
        // single requires exactly one offer with id o_roam among everything fetched.
        val roaming = (offers.userOfferUiState.value as OfferUiState.HasOffers).allOffers.allOffers.single { it.offerID == "o_roam" }
        var proceeded = 0
        show { RoamingDetailsScreen(roaming, strapiViewModelOn(backend), onProcessToPaymentClick = { proceeded++ }) }
        compose.onNodeWithText("GOMO Roam Asia").assertExists()
        // Proceed opens the how-to-use dialog; its own Proceed button starts the payment.
        compose.onNodeWithText("Proceed to payment").performClick()
        // The first click only opens the dialog, so the payment callback has not fired yet.
        assertEquals(0, proceeded)
        val buttons = compose.onAllNodesWithText("Proceed to payment")
        // The nodes carrying the text are fetched once and clicked by index. After the pass,
        // exactly one call has reached onProcessToPaymentClick, the one from the dialog's button.
        repeat(buttons.fetchSemanticsNodes().size) { buttons[it].performClick() }
        assertEquals(1, proceeded)
    }

    @Test
    fun searchOffersByNameAndOpenTheRoamingOne() {
        loggedInShop()
        // Search is started with RootType.NONE before the screen is shown.
        shop.initSearchOffersByType(RootType.NONE)
        val roaming = mutableListOf<String>()
        show {
            SearchOffersScreen(shop, OrdersViewModel(unused(), unused(), unused(), unused(), unused()), BalancesViewModel(unused(), unused(), unused()),
                {}, {}, {}, {}, onRoamingOfferItemClick = { roaming += it })
        }
        // Typing into the one text field updates searchUiState at once; the only match for
        // "Roaming" is o_roam.
        compose.onNode(hasSetTextAction()).performTextInput("Roaming")
        assertEquals(listOf("o_roam"), shop.searchUiState.value.offersViaSearch.map { it.offerItem.offerID })
        // A substring match, because the node's text contains more than the price. Clicking the
        // result reports o_roam through onRoamingOfferItemClick.
        compose.onNodeWithText("\u20b1149", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf("o_roam"), roaming)
    }

    @Test
    fun dataOfferIsCheckedAndSentToPaymentFromTheDataOffersTab() {
        loggedInShop()
        // This local OrdersViewModel has a real purchasability check, because the data-offers tab
        // checks the chosen offer before it calls onProceedToPaymentClick.
        val orders = OrdersViewModel(unused(), unused(), unused(), unused(), object : sim.SimDomainManager by unused() {
            override suspend fun validateOfferPurchasable(params: ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams) =
                OfferPurchasableRepository(retrofit.create(OffersAndSimApi::class.java), p).validateOfferPurchasable(params)
        })
        val payments = mutableListOf<PaymentParams>()
        show {
            DataOffersScreen(shop, orders, BalancesViewModel(unused(), unused(), unused()), offers, config, {}, {},
                onProceedToPaymentClick = { payments += it }, onRoamingOfferItemClick = {})
        }
        // Clicking the data offer priced ₱199 selects it, and Proceed then starts the check.
        compose.onNodeWithText("\u20b1199", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Proceed to payment").performSemanticsAction(SemanticsActions.OnClick)
        // The check's reply arrives asynchronously, so the wait settles compose on each pass until
        // the callback has run.
        idleUntil { compose.waitForIdle(); payments.isNotEmpty() }
        assertEquals(1, payments.single().orderDetails.getValue("o_data_10").quantity)
        // Worked through: one unit of o_data_10 at 199 gives quantity 1 and a total amount of
        // "199".
        assertEquals("199", payments.single().totalPrice.amount)
    }

    /**
     * Same as the proxy helper in DataAddOnPurchaseTest: any method called on the returned
     * interface throws IllegalStateException naming that method.
     */
    private inline fun <reified T : Any> unused(): T = java.lang.reflect.Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> error("unused: ${method.name}") } as T
}
