/*
 * Fetches a subscriber through the user service and wraps the outcome again. A null error gives a
 * success holding the value as it is; otherwise the result is a failure carrying that error.
 */
package user

import app.user.network.UserService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.user.GetSubscriberError
import ph.com.talribex.model.user.GetSubscriberParams
import ph.com.talribex.model.user.GetSubscriberResponse

class GetSubscriberUseCase(private val userService: UserService) {
    suspend fun getSubscriber(params: GetSubscriberParams): LfResult<GetSubscriberResponse, GetSubscriberError> {
        val result = userService.getSubscriber(params = params)
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
