/*
 * Fetches order history for the given parameters and converts the response into HistoryOrders,
 * returning the service error unchanged when the call fails.
 */
package app.order.network

import app.auth4.NetworkService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.order.domin.HistoryOrders
import ph.com.talribex.model.order.response.GetAllOrdersParams
import ph.com.talribex.model.order.response.toHistoryOrders

class GetAllOrders(networkService: NetworkService) {
    private val api = networkService.getOrderService()

    suspend fun getAllOrders(
        params: GetAllOrdersParams
    ): LfResult<HistoryOrders, GeneralError> {
        val result = api.getAllOrders(params)
        val error = result.error
        // Conversion runs only on the success branch, so toHistoryOrders never sees a response
        // that came with an error.
        return if (error == null) {
            val response = result.value
            LfResult.success(response.toHistoryOrders())
        } else {
            LfResult.failure(error)
        }
    }
}
