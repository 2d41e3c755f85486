/*
 * Sends a user update through the user service and returns success with the value when no error is
 * set, or failure with the error otherwise.
 */
package user

import app.user.network.UserService
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.user.response.UpdateUserParams

class UpdateUserUseCase(private val userService: UserService) {

    /**
     * The success type is Any, so callers get no typed response.
     */
    suspend fun updateUser(params: UpdateUserParams): LfResult<Any, GeneralError> {
        val result = userService.updateUser(params)
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
