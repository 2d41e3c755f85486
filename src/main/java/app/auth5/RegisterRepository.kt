/*
 * Registers a user with client headers and the device id held in preferences, then returns either
 * a RegisterResponse or a RegisterError. A response with code 128 and module "USER" is turned into
 * a failure. For other responses, any tokens they carry are saved through tokenPrefsRepository
 * before success is returned. Network errors are narrowed to NoInternet, Timeout or General.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.RegisterResponse

class RegisterRepository(
    private val authApiService: AuthApiService,
    private val preferencesManager : PreferencesManager
    ) {
    suspend fun register(params: RegisterParams): LfResult<RegisterResponse, RegisterError> {
        // Building the headers and reading the device id also run inside runCatching, so an
        // exception from either is handled like a failed request.
        val result = runCatching {
            val clientHeaders = buildClientHeaders(preferencesManager)
            val deviceId = preferencesManager.deviceIdRepository.getDeviceId()
            // The stored device id replaces whatever device_id params carried.
            val paramsWithDeviceId = params.copy(device_id = deviceId)

            authApiService.register(headers = clientHeaders, body = paramsWithDeviceId)
        }
        val networkResult = result.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() },
        )

        val error = networkResult.error
        return if (error == null) {
            val response = networkResult.value as RegisterResponse
            // Even though the request succeeded, this code and module pair returns General, and no
            // token is stored.
            if (response.code == 128 && response.module == "USER") {
                LfResult.failure(RegisterError.General)
            } else {
                // Both tokens go through setApiToken. When both are present, access_token is written
                // last and is the one kept.
                response.api_token?.let {
                    preferencesManager.tokenPrefsRepository.setApiToken(it)
                }
                response.access_token?.let {
                    preferencesManager.tokenPrefsRepository.setApiToken(it)
                }
                LfResult.success(response)
            }
        } else {
            // Only NoInternet and Timeout keep their own error, and every other NetworkError
            // becomes General.
            val registerError = when (error) {
                is NetworkError.NoInternet -> RegisterError.NoInternet
                is NetworkError.Timeout -> RegisterError.Timeout
                else -> RegisterError.General
            }
            LfResult.failure(registerError)
        }
    }
}
