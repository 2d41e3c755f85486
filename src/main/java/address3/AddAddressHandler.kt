/*
 * Adds an address by posting the given parameters to the address API with authenticated headers,
 * and returns an LfResult. If target_id is reported missing, the request fails with
 * GeneralError.General and no network call is made. Otherwise, either the API response or a thrown
 * exception is folded into an LfResult, and any error it holds is converted to a GeneralError.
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
import ph.com.talribex.model.address.AddAddressParams
import ph.com.talribex.model.address.AddAddressResponse

class AddAddressHandler(
    val addressApiService: AddressApi,
    val preferencesManager: PreferencesManager
) {

    suspend fun addAddress(
        params: AddAddressParams
    ) : LfResult<AddAddressResponse, GeneralError> {

        val requestValidParamList = arrayOf(
            params.target_id
        )


        if (requestValidParamList.hasMissingValue()) {
            //reject the request with a general error
            return LfResult.failure(GeneralError.General)
        }


        val networkResult = runCatching {
            // The headers are built inside runCatching, so a failure while building them is
            // reported as a network result instead of escaping the method.
            val headers = buildAuthHeaders(preferencesManager)

            addressApiService.addAddress(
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
            // A null error is treated as success, and the value is cast to the add-address
            // response type.
            LfResult.success(lfResult.value as AddAddressResponse)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
