/*
 * Asks PortingApi whether a port-in application is eligible, sending auth headers from
 * PreferencesManager. It maps the outcome to an LfResult holding either the response or a
 * PortInApplicationError. Exceptions and responses share one intermediate result, so a single
 * error check picks success or failure.
 */
package app.porting

import app.auth2.buildAuthHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.porting.PortInApplicationError
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationParams
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationResponse
import porting.PortingApi

class PortInEligibilityUseCase(
    private val portingApiService: PortingApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun checkPortInEligibility(params: PortInEligibilityApplicationParams): LfResult<PortInEligibilityApplicationResponse, PortInApplicationError> {
        val coreResult = runCatching {
            portingApiService.portInEligibilityApplication(
                headerMap = buildAuthHeaders(preferencesManager),
                params = params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = coreResult.error
        return if (error == null) {
            LfResult.success(
                coreResult.value
            )
        } else {
            // NoInternet and Timeout keep their own kind, Http is split by status and body code,
            // and any other error becomes General.
            val applicationError = when (val exception = error) {
                is NetworkError.Http -> {
                    // A 400 whose body has code 9 means an application already exists; a 400 with
                    // code 7 or a 500 with code 9 both yield General.
                    if (exception.httpStatusCode == 400 && exception.errorResponse?.code == 9) {
                        PortInApplicationError.AlreadyApplication
                    } else {
                        PortInApplicationError.General
                    }
                }
                is NetworkError.NoInternet -> {
                    PortInApplicationError.NoInternet
                }
                is NetworkError.Timeout -> {
                    PortInApplicationError.Timeout
                }
                else -> {
                    PortInApplicationError.General
                }
            }

            LfResult.failure(applicationError)
        }
    }

}
