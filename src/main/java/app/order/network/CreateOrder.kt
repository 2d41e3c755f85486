/*
 * Creates an order through the order service and maps the reply to an OrderSummary, so callers
 * receive domain data rather than the raw creation response.
 */
package app.order.network

import app.auth4.NetworkService
import app.order.OrderApi2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.model.order.domin.OrderSummary
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.toOrderSummary

class CreateOrder(networkService: NetworkService) {
    private val api: OrderApi2 = networkService.getOrderService()

    suspend fun createOrder(
        params: CreateOrderParams
    ): LfResult<OrderSummary, CreateOrderError> {
        val result = api.createOrder(params)
        val error = result.error
        // The value is read and converted only when error is null; on failure the CreateOrderError
        // passes through untouched.
        return if (error == null) {
            val orderCreationResp = result.value
            LfResult.success(orderCreationResp.toOrderSummary())
        } else {
            LfResult.failure(error)
        }
    }
}
