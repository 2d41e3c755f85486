/*
 * Loads a user's profile through UserApi and returns it, or a GeneralError, as an LfResult. A
 * precheck on the target id and the stored auth token runs first. Only if it passes is the request
 * sent with auth headers and a text/plain Content-Type, and the outcome is then folded into a
 * success or a GeneralError.
 */
package user.repository

import app.auth2.buildAuthHeadersWith
import app.auth2.fetchAuthToken
import app.auth4.ConnectionStatusFlow
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.user.network.UserApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.user.response.GetUserInfoParams
import ph.com.talribex.model.user.response.GetUserInfoResponse

class UserInfoRepository(
    private val userApiService: UserApi,
    private val preferencesManager: PreferencesManager
) {


    suspend fun getUserInfo(
        request : GetUserInfoParams
    ): LfResult<GetUserInfoResponse, GeneralError> {
        // If hasMissingValue returns true for the request's target_id and the stored auth token,
        // General is returned at once and no network call is made.
        if (ConnectionStatusFlow.hasMissingValue(request.target_id, fetchAuthToken(preferencesManager))) {
            return LfResult.failure(GeneralError.General)
        }
            return runCatching {
                val headers = buildAuthHeadersWith(preferencesManager, mapOf("Content-Type" to "text/plain"))
                userApiService.getUserInfo(headers, request)
            }.fold(
                onSuccess = { it.toLfResult() },
                onFailure = { it.toNetworkResult() }
            ).fold(
                onSuccess = { response ->
                    LfResult.success(response)
                },
                onFailure = { error ->
                    LfResult.failure(error.toGeneralError())
                }
            )

    }
}
