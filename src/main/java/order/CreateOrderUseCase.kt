/*
 * Creates an order and turns failures into CreateOrderError cases that the caller can act on. The
 * auth token and target_id are checked up front. The request is then sent with auth headers and a
 * text/plain Content-Type, and runCatching turns exceptions into NetworkError results. A
 * successful response is returned unchanged, and errors are sorted by kind, with HTTP errors also
 * sorted by module and code.
 */
package order

import app.auth2.buildAuthHeadersWith
import app.auth2.fetchAuthToken
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.order.OrderApi
import app.prefs.PreferencesManager
import app.auth4.ConnectionStatusFlow
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.order.CreateOrderError
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.CreateOrderResponse

class CreateOrderUseCase(
    private val orderApiService: OrderApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun createOrder(
        params: CreateOrderParams
    ): LfResult<CreateOrderResponse, CreateOrderError> {
        // The token is fetched here only for the missing-value check. The headers below are built
        // separately from preferencesManager.
        val token = fetchAuthToken(preferencesManager)
        if (ConnectionStatusFlow.hasMissingValue(params.target_id, token))
            return LfResult.failure(CreateOrderError.General)
        val networkResult: LfResult<CreateOrderResponse, NetworkError> = runCatching {
            // The extra map is passed to buildAuthHeadersWith together with the auth data, so this
            // request carries a text/plain Content-Type.
            val authHeaders =
                buildAuthHeadersWith(preferencesManager, 
                    mapOf(Pair("Content-Type", "text/plain"))
                )
            orderApiService.createOrder(authHeaders, params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )
        return when (val err = networkResult.error) {
            null -> {
                LfResult.success(networkResult.value!!)
            }
            else -> {
                val createOrderError = when (err) {
                    is NetworkError.NoInternet -> {
                        CreateOrderError.NoInternet
                    }
                    is NetworkError.Http -> {
                        // Module and code must both match. For example, ORDEROE with code 71 maps
                        // to ExistPendingUNLIData, but ORDEROE with code 9 falls through to
                        // General. A null errorResponse fails both checks and also gives General.
                        when {
                            err.errorResponse?.module == "ORDEROE" && err.errorResponse?.code == 71 -> {
                                CreateOrderError.ExistPendingUNLIData
                            }
                            err.errorResponse?.module == "CHARGING" && err.errorResponse?.code == 9 -> {
                                CreateOrderError.BalanceInsufficient
                            }
                            else -> {
                                CreateOrderError.General
                            }
                        }
                    }
                    is NetworkError.Timeout -> {
                        CreateOrderError.Timeout
                    }
                    else -> {
                        // Every NetworkError kind not matched above becomes General.
                        CreateOrderError.General
                    }
                }
                LfResult.failure(createOrderError)
            }
        }
    }
}
