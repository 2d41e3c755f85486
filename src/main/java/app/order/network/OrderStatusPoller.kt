/*
 * Polls one order's state by querying the order list filtered to that order id, and turns the
 * state into an OrderStatus of Succeed, Pending or Failed. The public entry starts at attempt 0.
 * The private overload calls itself after a growing delay while the order stays in its in-progress
 * state, for at most maxRetries extra requests. A request error ends polling at once as a failure,
 * with no retry.
 */
package app.order.network

import app.auth4.NetworkService
import kotlinx.coroutines.delay
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.order.domin.OrderStatus
import ph.com.talribex.model.order.response.GetAllOrdersParams
import ph.com.talribex.model.order.response.toOrderSummary

class OrderStatusPoller(networkService: NetworkService) {
    /**
     * Cleared when the retries run out; each poll counts its own retries in the attempt parameter
     * of the private overload below.
     */
    private var retryCount = 0
    private val api = networkService.getOrderService()

    /**
     * With 10 retries the poller sends at most 11 requests.
     */
    private val maxRetries = 10
    /**
     * This is the base delay, and retry n waits 2000 * n ms. Ten retries wait 2 s, 4 s ... 20 s,
     * which is 110 s in total before Pending is returned.
     */
    private val retryDelayMillis = 2000L


    suspend fun pollOrderStatus(
        accountId: String,
        orderId: String,
        orderType: Int
    ): LfResult<OrderStatus, GeneralError> = pollOrderStatus(accountId, orderId, orderType, 0)

    private suspend fun pollOrderStatus(
        accountId: String,
        orderId: String,
        orderType: Int,
        attempt: Int
    ): LfResult<OrderStatus, GeneralError> {
        // Filters the order query to the single orderId under the account given as target_id.
        val params = GetAllOrdersParams(
            target_id = accountId,
            order_ids = listOf(orderId),
        )

        val result = api.getAllOrders(params)
        val error = result.error
        if (error != null) {
            return LfResult.failure(error)
        }
        val response = result.value
        // A missing orders map, or no entry for orderId, leaves orderState null, which falls to
        // the else branch and yields Failed.
        val orderData = response.orders?.get(orderId);
        val voucherCode = orderData?.toOrderSummary()?.voucherCode;
        val orderState = orderData?.state
        val orderDateTime = orderData?.order_data?.order_creation_time

        // A non-zero order type is checked against states 500/501, otherwise 100/1.
        // The second state of each pair means "still in progress": poll again with a growing delay.
        return if (orderType != 0) {
            when (orderState) {
                500 -> LfResult.success(
                    OrderStatus.Succeed(
                        orderDateTime,
                        voucherCode
                    )
                )
                501 -> {
                    // The attempt value counts retries already made. At attempt 10 the state is
                    // still in progress, so Pending is returned instead of another request.
                    if (attempt < maxRetries) {
                        delay(retryDelayMillis * (attempt + 1))
                        pollOrderStatus(accountId, orderId, orderType, attempt + 1)
                    } else {
                        retryCount = 0
                        LfResult.success(OrderStatus.Pending)
                    }
                }
                else -> {
                    LfResult.success(OrderStatus.Failed)
                }
            }
        } else {
            when (orderState) {
                100 -> LfResult.success(
                    OrderStatus.Succeed(
                        orderDateTime,
                        voucherCode
                    )
                )

                1 -> {
                    if (attempt < maxRetries) {
                        delay(retryDelayMillis * (attempt + 1))
                        pollOrderStatus(accountId, orderId, orderType, attempt + 1)
                    } else {
                        retryCount = 0
                        LfResult.success(OrderStatus.Pending)
                    }
                }

                else -> {
                    LfResult.success(OrderStatus.Failed)
                }
            }
        }
    }
}
