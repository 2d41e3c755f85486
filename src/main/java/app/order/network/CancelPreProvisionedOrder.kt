/*
 * Cancels a pre-provisioned order through the order service and wraps the reply in an LfResult.
 */
package app.order.network

import app.auth4.NetworkService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams

class CancelPreProvisionedOrder(networkService: NetworkService) {
    private val api = networkService.getOrderService()

    suspend fun cancel(
        params: CancelPreProvisionedOrderParams
    ): LfResult<Boolean, GeneralError> {
        val result = api.cancelPreProvisionedOrder(params)
        val error = result.error
        // A null error means success, and only then is value read; otherwise the service's error
        // is returned unchanged.
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
