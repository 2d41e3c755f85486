/*
 * Fetches all orders for a target through OrderApi, with auth headers built from stored
 * preferences, and turns every outcome into an LfResult whose error side is only ever
 * GeneralError.
 */
package order

import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.order.OrderApi
import app.prefs.PreferencesManager
import app.auth4.ConnectionStatusFlow
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.order.response.GetAllOrdersParams
import ph.com.talribex.model.order.response.GetAllOrdersResponse

class OrderRepository(
    private val orderApiService: OrderApi,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun getAllOrders(params: GetAllOrdersParams): LfResult<GetAllOrdersResponse, GeneralError> {
        // If target_id is reported missing, the method fails at once with GeneralError.General,
        // before any headers are built or any network call is made.
        if (ConnectionStatusFlow.hasMissingValue(params.target_id)) {
            return LfResult.failure(GeneralError.General)
        }

        // runCatching sends a thrown exception to toNetworkResult and a returned response to
        // toLfResult, so both paths give a result with a value and an error.
        val result = runCatching {
            orderApiService.getAllOrders(buildAuthHeaders(preferencesManager), params)
        }.fold(onSuccess = {
            it.toLfResult()
        }, onFailure = {
            it.toNetworkResult()
        })
        // The result is rebuilt here so that any error from the mappers is converted by
        // toGeneralError, and a result with no error is wrapped as a success.
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
