/*
 * Wires OrderDomainManagerImpl over CreateOrder, GetAllOrders, CancelPreProvisionedOrder and
 * OrderStatusPoller. All four share one NetworkService, which implements only getOrderService and
 * takes every other member from unused(). Requests go through Retrofit and Moshi to a BackendStub
 * started on port 0, acting as the account that StubAccount activates. That account's preferences
 * feed each use case. The test creates an unli order, polls it, orders again, cancels, and orders
 * once more, checking the result at each step.
 */
package order

import android.app.Application
import app.auth4.NetworkService
import app.order.OrderApi
import app.order.OrderServiceImpl
import app.order.network.CancelPreProvisionedOrder
import app.order.network.CreateOrder
import app.order.network.GetAllOrders
import app.order.network.OrderStatusPoller
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.backendstub.BackendStub
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.unused
import ph.com.talribex.model.order.domin.OrderStatus
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.EntityParam
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The order calls as the app's graph joins them (OrderServiceImpl in NetworkService, OrderDomainManagerImpl) against
 * the stand-in: a MoCreds order is created and polled done; a second UNLI order while one is active and an order the
 * MoCreds no longer cover map to their CreateOrderErrors; cancelling the active order lifts the first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CreateOrderErrorsTest {
    /**
     * Port 0 lets the system pick a free port, which baseUrl() reports; stop() after each test
     * releases it.
     */
    private val backend = BackendStub.start(0)
    private val account = StubAccount(backend).activate()
    private val api = Retrofit.Builder().baseUrl(backend.baseUrl()).client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create()).build().create(OrderApi::class.java)
    /**
     * getOrderService builds a new OrderServiceImpl on each call, with all three use cases sharing
     * the same api and account preferences.
     */
    private val network = object : NetworkService by unused() {
        override fun getOrderService() = OrderServiceImpl(CancelPreProvisionedOrderUseCase(api, account.preferences),
            OrderRepository(api, account.preferences), CreateOrderUseCase(api, account.preferences))
    }
    private val orders = OrderDomainManagerImpl(CreateOrder(network), GetAllOrders(network), CancelPreProvisionedOrder(network), OrderStatusPoller(network))

    @After
    fun stop() = backend.stop()

    /**
     * Every call orders the same offer o_dac_unli under transaction id t1, so repeated calls
     * differ only in the backend's state.
     */
    private fun unli() = runBlocking {
        orders.createOrder(CreateOrderParams(account.user.subscriberId!!, transaction_id = "t1", entity_ids = listOf(EntityParam("o_dac_unli", "offer"))))
    }

    @Test
    fun pendingUnliAndTooFewMoCredsMapToTheirErrors() = runBlocking {
        val orderId = unli().value!!.orderId
        // Only the class of the polled status is compared; 0 is passed through to the poller as
        // its last argument.
        assertEquals(OrderStatus.Succeed::class, orders.getOrderStatus(account.user.accountId!!, orderId, 0).value!!::class)
        assertEquals(CreateOrderError.ExistPendingUNLIData, unli().error)

        // Cancels by order id with transaction_id null and expects true.
        assertEquals(true, orders.cancelPreProvisionedOrder(CancelPreProvisionedOrderParams(account.user.subscriberId!!, order_id = orderId, transaction_id = null)).value)
        assertEquals(1.0, account.moCreds(), 1e-9)
        // With no active order left, the same request now fails on balance instead of
        // ExistPendingUNLIData.
        assertEquals(CreateOrderError.BalanceInsufficient, unli().error)
    }
}
