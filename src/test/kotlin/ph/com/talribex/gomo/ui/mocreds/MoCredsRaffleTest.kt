package ph.com.talribex.gomo.ui.mocreds

import android.app.Application
import android.os.Looper
import app.auth4.NetworkService
import app.di.UserSession
import app.order.OrderApi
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import raffle.RaffleDomainManagerImpl
import raffle2.GetRaffleTicketsImpl
import raffle2.RaffleTicketsApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * MoCreds transfer (job 2) and my raffle tickets (job 5): a subscriber with MoCreds gets the DAC
 * offer that carries a raffle entry; the stand-in lowers the MoCreds and the ticket shows for the
 * order and among all tickets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MoCredsRaffleTest {
    private val backend = BackendStub.start(0)
    private val session = StubSession(backend)
    private val retrofit = Retrofit.Builder().baseUrl(backend.baseUrl())
        .client(OkHttpClient()).addConverterFactory(MoshiConverterFactory.create()).build()
    private val orderApi = retrofit.create(OrderApi::class.java)
    private val network = object : NetworkService by unused() {
        override fun getOrderService() = OrderServiceImpl(CancelPreProvisionedOrderUseCase(orderApi, session.preferences),
            OrderRepository(orderApi, session.preferences), CreateOrderUseCase(orderApi, session.preferences))
        override fun getRaffleService() =
            GetRaffleTicketsImpl(RaffleTicketFetcher(retrofit.create(RaffleTicketsApi::class.java), session.preferences))
    }
    private val purchases = mutableListOf<Any>()
    private val orders = OrdersViewModel(
        OrderDomainManagerImpl(CreateOrder(network), GetAllOrders(network), CancelPreProvisionedOrder(network), OrderStatusPoller(network)),
        unused(),
        object : EventDomainManager by unused() {
            override suspend fun sendPurchaseEvent(event: ph.com.talribex.model.event.PurchaseEvent) { purchases += event }
        },
        unused(), unused()
    )
    private val tickets = MyRaffleTicketsViewModel(RaffleDomainManagerImpl(network))

    init {
        UserSession.user = session.user
    }

    @After
    fun stop() {
        UserSession.user = null
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun transferForARaffleOfferLowersMoCredsAndGivesATicket() {
        assertEquals(3.0, session.moCreds(), 1e-9)

        orders.requestCreateOrder(OfferItem.testItems[0].copy(offerID = "o_dac_calls"))
        idleUntil { !orders.createOrderState.value.loading }
        val state = orders.createOrderState.value
        assertNull(state.error)
        val order = state.orderSummary!!
        assertEquals("o_dac_calls", order.offer?.offerID)
        assertEquals(1, purchases.size)
        assertEquals(2.0, session.moCreds(), 1e-9)

        tickets.getOrderTicketsData(order.orderId)
        idleUntil { tickets.orderTicketsUiState.value?.let { !it.loading && it.isEmpty != null } == true }
        val forOrder = tickets.orderTicketsUiState.value!!
        assertFalse(forOrder.isEmpty!!)
        assertEquals(listOf(order.orderId), forOrder.myTickets!!.map { it.order_id })

        tickets.getMyTicketsData(0L, Long.MAX_VALUE)
        idleUntil { tickets.myTicketsUiState.value?.isEmpty != null }
        assertEquals(forOrder.myTickets!!.map { it.ticket }, tickets.myTicketsUiState.value!!.myTickets!!.map { it.ticket })
    }
}
