/*
 * Forwards each OrderDomainManager call to one injected use case on the caller's dispatcher, with
 * no switch to IO and no change to the returned LfResult. Each result type is inferred and must
 * match the interface.
 */
package order

import app.order.network.CancelPreProvisionedOrder
import app.order.network.CreateOrder
import app.order.network.GetAllOrders
import app.order.network.OrderStatusPoller
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.GetAllOrdersParams

/**
 * Each call goes to its order use case; the status is polled until the order settles.
 */
class OrderDomainManagerImpl(
    private val createOrderUseCase: CreateOrder,
    private val getAllOrdersUseCase: GetAllOrders,
    private val cancelPreProvisionedOrderUseCase: CancelPreProvisionedOrder,
    private val orderStatusPoller: OrderStatusPoller,
) : OrderDomainManager {
    override suspend fun createOrder(params: CreateOrderParams) = createOrderUseCase.createOrder(params)
    override suspend fun getAllOrders(getAllOrdersParams: GetAllOrdersParams) = getAllOrdersUseCase.getAllOrders(getAllOrdersParams)
    /**
     * The use case's method is named cancel, and its result must infer as LfResult<Boolean,
     * GeneralError>.
     */
    override suspend fun cancelPreProvisionedOrder(cancelOrderParams: CancelPreProvisionedOrderParams) = cancelPreProvisionedOrderUseCase.cancel(cancelOrderParams)
    /**
     * The arguments pass straight to pollOrderStatus in declaration order, so this call can
     * suspend for as long as the poller runs.
     */
    override suspend fun getOrderStatus(accountId: String, orderId: String, mode: Int) = orderStatusPoller.pollOrderStatus(accountId, orderId, mode)
}
