/*
 * Fetches one subscriber's details through UserApi and returns them, or a GetSubscriberError, as
 * an LfResult. Auth headers are built from the stored preferences inside runCatching, so a failure
 * there is folded in the same way as a failed call. The outcome is folded into a success or a
 * NetworkError, and then each error kind is mapped to a subscriber-specific error.
 */
package user.repository

import app.auth2.buildAuthHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.user.network.UserApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.user.GetSubscriberError
import ph.com.talribex.model.user.GetSubscriberParams
import ph.com.talribex.model.user.GetSubscriberResponse

class SubscriberInfoRepository(
    private val userApiService: UserApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun getSubscriber(
        request: GetSubscriberParams
    ): LfResult<GetSubscriberResponse, GetSubscriberError> {
        return runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            userApiService.getSubscriber(headers, request)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        ).fold(
            onSuccess = {
                LfResult.success(it)
            },
            onFailure = {
                when (it) {
                    is NetworkError.NoInternet -> {
                        LfResult.failure(GetSubscriberError.NoInternet)
                    }
                    is NetworkError.Http -> {
                        // The HTTP status is checked before the backend code, so only a 400
                        // response can yield a specific error; for example, a 404 carrying code 93
                        // still ends as General.
                        when (it.httpStatusCode) {
                            400 -> {
                                // The backend tells these cases apart by its own error code
                                when (it.errorResponse?.code) {
                                    // Code 29 maps to SubscriberIdNotProvided and code 93 maps to
                                    // SubscriberInfoNotFound. Any other code, including a null one
                                    // from a missing error body, falls to General.
                                    29 -> {
                                        LfResult.failure(GetSubscriberError.SubscriberIdNotProvided)
                                    }
                                    93 -> {
                                        LfResult.failure(GetSubscriberError.SubscriberInfoNotFound)
                                    }
                                    else -> {
                                        LfResult.failure(GetSubscriberError.General)
                                    }
                                }
                            }
                            else -> {
                                LfResult.failure(GetSubscriberError.General)
                            }
                        }
                    }
                    is NetworkError.Timeout -> {
                        LfResult.failure(GetSubscriberError.Timeout)
                    }
                    else -> {
                        // NetworkError kinds other than NoInternet, Http and Timeout end as
                        // General.
                        LfResult.failure(GetSubscriberError.General)
                    }
                }
            }
        )
    }
}
