/*
 * Removes a saved address through the address API and returns the outcome as an LfResult whose
 * error side is GeneralError. Auth headers are built from the preferences, the request is sent,
 * the outcome is folded, and then any error is converted.
 */
package address3

import app.address2.AddressApi
import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.address.RemoveAddressParams

class RemoveAddressRepository(
    private val addressApiService: AddressApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun removeAddress(params: RemoveAddressParams): LfResult<Any, GeneralError> {
        // Both header building and the API call sit inside runCatching, so an exception from
        // either becomes a network result instead of escaping this suspend function.
        val result = runCatching {
            val header = buildAuthHeaders(preferencesManager)
            addressApiService.removeAddress(
                headers = header,
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )
        // Map a network failure onto the general error type
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
