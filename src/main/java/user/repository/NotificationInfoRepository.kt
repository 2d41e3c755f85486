/*
 * Sends a user's notification settings to the backend through UserApi and returns the outcome as
 * an LfResult. Auth headers come from the stored preferences, and one of two endpoints is chosen
 * by whether a push token is set. The call's outcome is folded twice, and any error ends as a
 * GeneralError.
 */
package user.repository

import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.user.network.UserApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.user.response.UpdateNotificationInfoParams
import ph.com.talribex.model.user.response.UpdateNotificationInfoResponse

class NotificationInfoRepository(
    private val userApiService: UserApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun updateNotificationInfo(
        request: UpdateNotificationInfoParams
    ): LfResult<UpdateNotificationInfoResponse, GeneralError> {
        return runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            // A non-null push_token sends the whole request to updatePushToken; with a null token
            // the same request goes to updateNotificationInfo instead.
            if (request.push_token != null) {
                userApiService.updatePushToken(headers, request)
            } else {
                userApiService.updateNotificationInfo(headers, request)
            }

        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        ).fold(
            onSuccess = { response -> LfResult.success(response) },
            onFailure = { error -> LfResult.failure(error.toGeneralError()) }
        )
    }
}
