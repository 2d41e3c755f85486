/*
 * Fetches addresses for a target through the address API's getAddresses call, using authenticated
 * headers. A target_id reported missing ends the call at once with GeneralError.General and no
 * request is made. Otherwise, the response, or any exception thrown while building headers or
 * calling the API, is mapped into an LfResult, and any error in it becomes a GeneralError.
 */
package address3

import app.address2.AddressApi
import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.auth4.hasMissingValue
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.GetAddressParams
import ph.com.talribex.model.address.GetAddressResponse

class GetAddressHandler(
    val addressApiService: AddressApi,
    val preferencesManager: PreferencesManager
) {

    suspend fun getAddress(
        params: GetAddressParams
    ) : LfResult<GetAddressResponse, GeneralError> {

        val requestValidParamList = arrayOf(
            params.target_id
        )


        if (requestValidParamList.hasMissingValue()) {
            //reject the request with a general error
            return LfResult.failure(GeneralError.General)
        }


        val networkResult = runCatching {
            // Because header building happens inside runCatching, its exceptions take the same
            // failure path as request errors.
            val headers = buildAuthHeaders(preferencesManager)

            addressApiService.getAddresses(
                headers = headers,
                body = params
            )
        }

        val lfResult = networkResult.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = lfResult.error
        return if (error == null) {
            // A null error counts as success, and the value is cast to GetAddressResponse.
            LfResult.success(lfResult.value as GetAddressResponse)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
