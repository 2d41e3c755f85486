/*
 * Asks the SIM registration status endpoint, using client headers, whether the number is
 * registered and hands back only that flag. The call and any thrown exception are folded into one
 * result; a null error selects the success path, otherwise the network error is reduced to a
 * GeneralError.
 */
package scr

import app.auth2.buildClientHeaders
import app.prefs.PreferencesManager
import app.scr2.ScrApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusParams
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusResponse
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult

class CheckSimRegistrationStatusUseCase(
    private val service: ScrApi,
    private val preferencesManager: PreferencesManager,
) {
    /**
     * Returns only the is_registered value rather than the whole response; failures are reduced
     * through toGeneralError.
     */
    suspend fun checkSimRegistrationStatus(
        params: CheckSimRegistrationStatusParams,
    ): LfResult<Int, GeneralError> {

        val result = runCatching {
            val headers = buildClientHeaders(preferencesManager)
            service.checkSimRegistrationStatus(headers, params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = result.error
        return if (networkError == null) {
            val response = result.value as CheckSimRegistrationStatusResponse
            // A missing is_registered is reported as 0, so a response without the field reads the
            // same as an explicit 0.
            LfResult.success(response.is_registered ?: 0)
        } else {
            LfResult.failure((networkError as NetworkError).toGeneralError())
        }
    }
}
