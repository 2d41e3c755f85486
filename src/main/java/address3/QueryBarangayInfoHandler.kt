/*
 * Queries barangay information from the address API with client headers, taking the same
 * QueryAddressInfoParams type that the address-info query uses. No parameter check runs before the
 * request. Exceptions from header building or the call itself are captured and mapped to a network
 * result.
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
import ph.com.talribex.model.address.response.QueryBarangayInfoResponse

class QueryBarangayInfoHandler(
    val addressApiService: AddressApi,
    val preferencesManager: PreferencesManager
) {

    suspend fun queryBarangayInfo(
        params: QueryAddressInfoParams
    ) : LfResult<QueryBarangayInfoResponse, GeneralError> {

        val networkResult = runCatching {
            addressApiService.queryBarangayInfo(
                body = params,
                headers = buildClientHeaders(preferencesManager)
            )
        }

        // The response or captured exception is folded into one LfResult. A null error then yields
        // the value cast to QueryBarangayInfoResponse; otherwise the error is converted to a
        // GeneralError.
        val lfResult = networkResult.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = lfResult.error
        return if (error == null) {
            LfResult.success(lfResult.value as QueryBarangayInfoResponse)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
