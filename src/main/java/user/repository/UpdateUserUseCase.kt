/*
 * Updates the user's info through UserApi with auth headers built from preferences, and returns an
 * LfResult. Missing inputs end the call early with GeneralError.General. Otherwise the call's
 * result, or the exception it throws, becomes a result whose NetworkError is converted into a
 * GeneralError.
 */
package user.repository

import app.auth2.buildAuthHeaders
import app.auth4.ConnectionStatusFlow
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.user.network.UserApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.user.response.UpdateUserParams

class UpdateUserUseCase(
    private val updateUserApiService: UserApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun updateUser(params: UpdateUserParams): LfResult<Any, GeneralError> {
        val headers = buildAuthHeaders(preferencesManager)
        // This check runs before any request, so a missing target id or Authorization header fails
        // here without a network call.
        if (ConnectionStatusFlow.hasMissingValue(params.target_id, headers["Authorization"])) {
            return LfResult.failure(GeneralError.General)
        }
        // runCatching turns an exception thrown by the call into a failed network result, so both
        // outcomes reach the same error check below.
        val result = runCatching { updateUserApiService.updateUserInfo(headers, params) }.fold(onSuccess = {
            it.toLfResult()
        }, onFailure = {
            it.toNetworkResult()
        })
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure((error as NetworkError).toGeneralError())
        }
    }
}
