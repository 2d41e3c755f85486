/*
 * Starts a port-in request, first checking the target id locally. It then calls PortingApi with
 * client headers, where the other porting use cases send auth headers. A thrown exception and a
 * returned response are both folded into one intermediate result. When that result holds an error,
 * the error is narrowed into an InitiatePortInError case the caller can act on.
 */
package app.porting

import app.auth2.buildClientHeaders
import app.auth4.ConnectionStatusFlow
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.porting.InitiatePortInError
import ph.com.talribex.model.porting.response.InitiatePortInParams
import ph.com.talribex.model.porting.response.InitiatePortInResponse
import porting.PortingApi

class InitiatePortInUseCase(
    private val portingApiService: PortingApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun initiatePortIn(params: InitiatePortInParams): LfResult<InitiatePortInResponse, InitiatePortInError> {

        val targetIdMissing = ConnectionStatusFlow.hasMissingValue(params.target_id)

        // The request is rejected before any network call when the target id check reports true
        if (targetIdMissing) {
            return LfResult.failure(
                InitiatePortInError.General
            )
        }

        // runCatching turns exceptions from the call into a network result, so this method returns
        // a failure instead of throwing.
        val coreResult = runCatching {
            portingApiService.initiatePortIn(
                headerMap = buildClientHeaders(preferencesManager),
                params = params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = coreResult.error
        return if (error == null) {
            LfResult.success(coreResult.value)
        } else {
            val generalError: InitiatePortInError = when (error) {
                is NetworkError.Http -> when {
                    // Only a 400 whose error body carries code 7 counts as Expired; a 400 with
                    // code 8, a 400 with no error body, or any other status falls back to General.
                    error.httpStatusCode == 400 && error.errorResponse?.code == 7 -> {
                        InitiatePortInError.Expired
                    }
                    else -> {
                        InitiatePortInError.General
                    }
                }
                is NetworkError.NoInternet -> {
                    InitiatePortInError.NoInternet
                }
                is NetworkError.Timeout -> {
                    InitiatePortInError.Timeout
                }
                else -> {
                    InitiatePortInError.General
                }
            }
            LfResult.failure(generalError )
        }
    }
}
