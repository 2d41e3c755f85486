/*
 * Sends add-account params to the auth service and turns its reply into an LfResult: success with
 * the value when no error is set, otherwise failure carrying that GeneralError.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.AddAccountParams
import ph.com.talribex.model.auth.response.AddAccountResponse

class AddAccountUseCase constructor(
    private val authService: AuthApiService2
) {
    suspend fun addAccount(
        params: AddAccountParams
    ): LfResult<AddAccountResponse, GeneralError> {
        val result = authService.addAccount(params)
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
