/*
 * Declares the order operations: creating an order, listing order history, cancelling a
 * pre-provisioned order and fetching one order's status. Only creation has its own error type; the
 * other three report GeneralError.
 */
package order

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.model.order.domin.HistoryOrders
import ph.com.talribex.model.order.domin.OrderStatus
import ph.com.talribex.model.order.domin.OrderSummary
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.GetAllOrdersParams

interface OrderDomainManager {
    suspend fun createOrder(params: CreateOrderParams): LfResult<OrderSummary, CreateOrderError>
    suspend fun getAllOrders(getAllOrdersParams: GetAllOrdersParams): LfResult<HistoryOrders, GeneralError>
    /**
     * Success is a Boolean rather than a response model.
     */
    suspend fun cancelPreProvisionedOrder(cancelOrderParams: CancelPreProvisionedOrderParams): LfResult<Boolean, GeneralError>
    /**
     * Takes two plain ids and an Int mode instead of a params object.
     */
    suspend fun getOrderStatus(accountId: String, orderId: String, mode: Int): LfResult<OrderStatus, GeneralError>
}
