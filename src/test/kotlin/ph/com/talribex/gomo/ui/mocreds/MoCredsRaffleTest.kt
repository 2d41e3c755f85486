/*
 * Assembles OrdersViewModel, MyRaffleTicketsViewModel and ConfigViewModel by hand over Retrofit
 * services on a BackendStub server, for an activated StubAccount put into UserSession. The network
 * object serves only orders and raffle tickets. The event manager records purchase events in
 * purchases, and the SIM manager sends purchase validation over HTTP. Every order is for
 * raffleOffer. The tests read the account's MoCreds before and after, and load tickets per order
 * or over a time window. showConfirmSheet renders ExpandConfirmScreen and taps through the terms
 * box, the confirm button and the how-to-use dialog.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.config.GetConfigurationApiService
import app.config.GetConfigurationRepositoryImpl
import app.config2.ConfigFetcher
import app.config3.ConfigurationFetcher
import app.data.AppDataRepository
import config.ConfigurationRepositoryImpl
import guide.pref.GuideFlagRepository
import guide.pref.GuideFlagStore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.robolectric.Robolectric
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.mocreds.details.ExpandConfirmScreen
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsScreen
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.strapiViewModelOn
import app.auth4.NetworkService
import app.di.UserSession
import app.offers.OffersAndSimApi
import app.order.OrderApi
import app.sim.OfferPurchasableRepository
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import app.order.OrderServiceImpl
import app.order.network.CancelPreProvisionedOrder
import app.order.network.CreateOrder
import app.order.network.GetAllOrders
import app.order.network.OrderStatusPoller
import app.raffle.RaffleTicketFetcher
import event.EventDomainManager
import okhttp3.OkHttpClient
import order.CancelPreProvisionedOrderUseCase
import order.CreateOrderUseCase
import order.OrderDomainManagerImpl
import order.OrderRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.unused
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import raffle.RaffleDomainManagerImpl
import raffle2.GetRaffleTicketsImpl
import raffle2.RaffleTicketsApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * MoCreds transfer and my raffle tickets: a subscriber with MoCreds gets the DAC
 * offer that carries a raffle entry; the stand-in lowers the MoCreds and the ticket shows for the
 * order and among all tickets. On screen: the confirm sheet (terms box, how-to-use, maintenance
 * check, validation, order) and the my tickets screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MoCredsRaffleTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendStub.start(0)
    private val session = StubAccount(backend, guideFlags = GuideFlagRepository(GuideFlagStore(ApplicationProvider.getApplicationContext()))).activate()
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
    private val orderApi = retrofit.create(OrderApi::class.java)
    /**
     * Only the order and raffle services are overridden; every other NetworkService member comes
     * from unused().
     */
    private val network = object : NetworkService by unused() {
        override fun getOrderService() = OrderServiceImpl(CancelPreProvisionedOrderUseCase(orderApi, session.preferences),
            OrderRepository(orderApi, session.preferences), CreateOrderUseCase(orderApi, session.preferences))
        override fun getRaffleService() =
            GetRaffleTicketsImpl(RaffleTicketFetcher(retrofit.create(RaffleTicketsApi::class.java), session.preferences))
    }
    /**
     * Collects each sendPurchaseEvent call; one order is expected to add exactly one entry.
     */
    private val purchases = mutableListOf<Any>()
    private val orders = OrdersViewModel(
        OrderDomainManagerImpl(CreateOrder(network), GetAllOrders(network), CancelPreProvisionedOrder(network), OrderStatusPoller(network)),
        unused(),
        object : EventDomainManager by unused() {
            override suspend fun sendPurchaseEvent(event: ph.com.talribex.model.event.PurchaseEvent) { purchases += event }
        },
        unused(),
        object : sim.SimDomainManager by unused() {
            // Validation reaches the server through OfferPurchasableRepository, so the server's
            // MoCreds balance decides it.
            override suspend fun validateOfferPurchasable(params: ValidateOfferPurchasableParams) =
                OfferPurchasableRepository(retrofit.create(OffersAndSimApi::class.java), session.preferences).validateOfferPurchasable(params)
        }
    )
    private val tickets = MyRaffleTicketsViewModel(RaffleDomainManagerImpl(network))
    private val preferences = AppDataRepository(session.preferences, unused())
    private val config = ConfigViewModel(
        ConfigurationRepositoryImpl(ConfigurationFetcher(GetConfigurationRepositoryImpl(ConfigFetcher(retrofit.create(GetConfigurationApiService::class.java), session.preferences)))),
        preferences
    )
    /**
     * Only the id is changed, so the order the server creates is for the o_dac_calls offer.
     */
    private val raffleOffer = OfferItem.testItems[0].copy(offerID = "o_dac_calls")

    init {
        // Set before any test body runs, so the order and ticket calls act for this user; @After
        // clears it.
        UserSession.user = session.user
    }

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    @Test
    fun transferForARaffleOfferLowersMoCredsAndGivesATicket() {
        // The account starts with 3.0 MoCreds; the tolerance absorbs floating-point rounding.
        assertEquals(3.0, session.moCreds(), 1e-9)

        orders.requestCreateOrder(raffleOffer)
        idleUntil { !orders.createOrderState.value.loading }
        val state = orders.createOrderState.value
        assertNull(state.error)
        val order = state.orderSummary!!
        assertEquals("o_dac_calls", order.offer?.offerID)
        assertEquals(1, purchases.size)
        // One order costs 1.0 MoCreds: 3.0 becomes 2.0.
        assertEquals(2.0, session.moCreds(), 1e-9)

        tickets.getOrderTicketsData(order.orderId)
        // isEmpty stays null until the ticket load answers, so its turning non-null marks the
        // result.
        idleUntil { tickets.orderTicketsUiState.value?.let { !it.loading && it.isEmpty != null } == true }
        val forOrder = tickets.orderTicketsUiState.value!!
        assertFalse(forOrder.isEmpty!!)
        // Every ticket returned for the order carries that order's id.
        assertEquals(listOf(order.orderId), forOrder.myTickets!!.map { it.order_id })

        // All tickets, held against the stand-in's raffle window (ms, as the app keeps it).
        config.getRaffleConfiguration()
        idleUntil { config.raffleConfigUiState.value.raffleConfig != null }
        val raffle = config.raffleConfigUiState.value.raffleConfig!!
        // The raffle window is passed exactly as the config holds it.
        tickets.getMyTicketsData(raffle.startTime, raffle.endTime)
        idleUntil { tickets.myTicketsUiState.value?.isEmpty != null }
        // Tickets over the whole raffle window match those of the single order, compared by ticket
        // value.
        assertEquals(forOrder.myTickets!!.map { it.ticket }, tickets.myTicketsUiState.value!!.myTickets!!.map { it.ticket })
    }

    /** The confirm sheet as DacOfferDetailsFragment opens it, the order state handed on as that fragment does. */
    private fun showConfirmSheet(finished: MutableList<Unit>, errors: MutableList<String>) {
        // A fresh MoCredsViewModel for each sheet, so no filter or order state carries over
        // between tests.
        val moCreds = MoCredsViewModel(preferences)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Keyed on Unit, this effect starts once for the composition and forwards every
            // createOrderState value to the sheet's view model.
            LaunchedEffect(Unit) { orders.createOrderState.collect { moCreds.updateOrdersState(it) } }
            GomoTheme {
                ExpandConfirmScreen(moCreds, orders, config, strapiViewModelOn(backend), raffleOffer, shouldShowGuide = false,
                    onCreateOrderFinishListener = { if (finished.isEmpty()) finished += Unit }, showErrorToast = { errors += it })
            }
        }
        // The terms box is ticked before Confirm conversion, and the how-to-use dialog is
        // confirmed after it; this order follows the sheet's steps.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Confirm conversion").performClick()
        compose.onNodeWithText("How to use confirm").performClick()
    }

    @Test
    fun confirmSheetTransfersForTheOffer() {
        val finished = mutableListOf<Unit>()
        val errors = mutableListOf<String>()
        showConfirmSheet(finished, errors)
        // Each pass lets compose draw a frame, so the sheet sees every state the flow moves through.
        idleUntil { compose.waitForIdle(); finished.isNotEmpty() || errors.isNotEmpty() }

        // Errors are checked first, so a failure shows the toast text instead of an empty finished
        // list.
        assertEquals(listOf<String>(), errors)
        assertEquals(listOf(Unit), finished)
        assertEquals("o_dac_calls", orders.createOrderState.value.orderSummary?.offer?.offerID)
        assertEquals(2.0, session.moCreds(), 1e-9)
    }

    @Test
    fun confirmWithoutEnoughMoCredsShowsTheReminder() {
        // Three orders at 1.0 each take the balance from 3.0 to 0.0.
        repeat(3) {
            orders.requestCreateOrder(raffleOffer)
            idleUntil { orders.createOrderState.value.let { !it.loading && it.orderSummary != null } }
            // Without this reset, the previous orderSummary would satisfy the next wait at once.
            orders.initCreateOrderUiState()
        }
        assertEquals(0.0, session.moCreds(), 1e-9)

        val finished = mutableListOf<Unit>()
        showConfirmSheet(finished, mutableListOf())
        // The wait ends when that text is drawn; the exhausted-data error must show with it, and
        // the finish callback must never run.
        idleUntil { compose.onAllNodes(hasText("Promo no covid data")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Promo data exhausted error.").assertExists()
        assertTrue(finished.isEmpty())
    }

    @Test
    fun myTicketsScreenFromNoneToTheBoughtOne() {
        // The screen is shown before any load, so it first draws the empty state.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            GomoTheme { MyRaffleTicketsScreen(strapiViewModelOn(backend), tickets, config) }
        }
        // A window from 0 to Long.MAX_VALUE takes in every ticket whatever its time.
        tickets.getMyTicketsData(0L, Long.MAX_VALUE)
        idleUntil { tickets.myTicketsUiState.value?.isEmpty != null }
        compose.onNodeWithText("You have 0 raffle ticket(s)").assertExists()
        compose.onNodeWithText("No raffle tickets available. Join the raffle now").assertExists()

        orders.requestCreateOrder(raffleOffer)
        // Only the order summary is awaited; the tickets are then loaded again to include it.
        idleUntil { orders.createOrderState.value.orderSummary != null }
        tickets.getMyTicketsData(0L, Long.MAX_VALUE)
        idleUntil { tickets.myTicketsUiState.value?.myTickets?.isNotEmpty() == true }
        compose.onNodeWithText("You have 1 raffle ticket(s)").assertExists()
        // substring = true matches the ticket value anywhere inside a node's text.
        compose.onNodeWithText(tickets.myTicketsUiState.value!!.myTickets!!.single().ticket!!, substring = true).assertExists()
    }
}
