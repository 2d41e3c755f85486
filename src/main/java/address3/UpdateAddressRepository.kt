/*
 * Sends an address update through the address API after checking that the params carry a
 * target_id, and returns an LfResult with GeneralError on the failure side. The check runs first.
 * Only when it passes are auth headers built from the preferences and the request made. The
 * outcome is then folded and its error mapped.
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
import ph.com.talribex.model.address.UpdateAddressParams
import ph.com.talribex.model.address.UpdateAddressResponse

class UpdateAddressRepository(
    private val addressApiService: AddressApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun updateAddress(params: UpdateAddressParams): LfResult<UpdateAddressResponse, GeneralError> {
        return when {
            // When hasMissingValue reports true for target_id, a general failure returns at once,
            // with no headers built and no request sent.
            arrayOf(params.target_id).hasMissingValue() ->
                LfResult.failure(GeneralError.General)
            else -> {
                // An exception thrown by buildAuthHeaders or by the updateAddress call lands in
                // onFailure and is turned into a network result, while a returned response goes
                // through toLfResult.
                val result = runCatching {
                    val header = buildAuthHeaders(preferencesManager)
                    addressApiService.updateAddress(
                        headers = header,
                        params = params
                    )
                }.fold(
                    onSuccess = { it.toLfResult() },
                    onFailure = { it.toNetworkResult() }
                )
                // Map a network failure onto the general error type
                val error = result.error
                if (error == null) {
                    LfResult.success(result.value)
                } else {
                    LfResult.failure(error.toGeneralError())
                }
            }
        }
    }
}
