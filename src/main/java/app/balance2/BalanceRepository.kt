/*
 * Fetches balances through GetBalancesApi with auth headers built from PreferencesManager, and
 * returns either the response or a GeneralError. Input with a missing target id is rejected before
 * any request is made. Otherwise the call's outcome, whether it returned or threw, is folded into
 * one result, and any error in it is converted by toGeneralError.
 */
package app.balance2

import app.auth2.buildAuthHeaders
import app.balance.GetBalancesApi
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.auth4.ConnectionStatusFlow
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.balance.GetBalancesParams
import ph.com.talribex.model.balance.GetBalancesResponse

class BalanceRepository(
    private val balanceApiService: GetBalancesApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun getBalances(params: GetBalancesParams): LfResult<GetBalancesResponse, GeneralError> {
        // The request needs a target id; fail early without calling the API
        if (ConnectionStatusFlow.hasMissingValue(params.target_id)) {
            return LfResult.failure(GeneralError.General)
        }

        // runCatching sends a thrown exception to toNetworkResult, while a returned response goes
        // to toLfResult, so both paths yield the same result shape.
        val response = runCatching {
            balanceApiService.getBalances(
                buildAuthHeaders(preferencesManager),
                params
            )
        }.fold({ it.toLfResult() }, { it.toNetworkResult() })

        // A non-null error takes priority; value is read only when error is null and must then be
        // non-null.
        return response.error?.toGeneralError()
            ?.let { LfResult.failure(it) } ?: LfResult.success(response.value!!)
    }
}
