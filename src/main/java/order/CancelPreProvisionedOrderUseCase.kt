/*
 * Cancels a pre-provisioned order and reduces the outcome to a Boolean success or a GeneralError.
 * The input is checked first. The API call then runs inside runCatching, so a thrown exception
 * becomes a NetworkError result instead of escaping. Finally the network result is mapped to the
 * caller's error type.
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
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderResponse

class CancelPreProvisionedOrderUseCase(
    private val orderApiService: OrderApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun cancelPreProvisionedOrder(
        params: CancelPreProvisionedOrderParams
    ): LfResult<Boolean, GeneralError> {
        // A flagged target_id fails right away, before any headers are built or the API is called.
        if (ConnectionStatusFlow.hasMissingValue(params.target_id))
            return LfResult.failure(GeneralError.General)
        val networkResult: LfResult<CancelPreProvisionedOrderResponse, NetworkError> =
            runCatching {
                val authHeaders = buildAuthHeaders(preferencesManager)
                orderApiService.cancelPreProvisionedOrder(authHeaders, params)
            }.fold(
                onSuccess = { it.toLfResult() },
                onFailure = { it.toNetworkResult() }
            )
        return when (val err = networkResult.error) {
            null -> {
                // Only response code 0 counts as cancelled. Any other code still returns success,
                // but with false, so code 5 gives success(false). The !! relies on a null error
                // meaning a value is present.
                LfResult.success(networkResult.value!!.code == 0)
            }
            else -> {
                LfResult.failure(err.toGeneralError())
            }
        }
    }
}
