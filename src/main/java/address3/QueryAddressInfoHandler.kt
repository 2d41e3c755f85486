/*
 * Queries address information from the address API using client headers rather than authenticated
 * ones, and checks no parameters before the call. Any exception, including one raised while
 * building the headers, is captured by runCatching and mapped to a network result.
 */
package address3

import app.address2.AddressApi
import app.auth2.buildClientHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.address.response.QueryAddressInfoResponse

class QueryAddressInfoHandler(
    val addressApiService: AddressApi,
    val preferencesManager: PreferencesManager
) {

    suspend fun queryAddressInfo(
        params: QueryAddressInfoParams
    ) : LfResult<QueryAddressInfoResponse, GeneralError> {

        val networkResult = runCatching {
            addressApiService.queryAddressInfo(
                body = params,
                headers = buildClientHeaders(preferencesManager)
            )
        }

        // A successful response and a captured exception both end up as one LfResult, so a single
        // error check below decides the outcome, and any error is converted to a GeneralError.
        val lfResult = networkResult.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = lfResult.error
        return if (error == null) {
            LfResult.success(lfResult.value as QueryAddressInfoResponse)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
