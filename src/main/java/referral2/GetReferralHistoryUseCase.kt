/*
 * Fetches referral history from the referral API with auth headers built from stored preferences,
 * and returns either the response or a GeneralError. A target_id check runs first and can end the
 * call before any request. Otherwise, a thrown exception or an unsuccessful response is folded
 * into one result, and any error in it is mapped to GeneralError.
 */
package referral2

import app.auth2.buildAuthHeaders
import app.auth4.ConnectionStatusFlow
import app.prefs.PreferencesManager
import referral.ReferralApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.referral.response.GetReferralHistoryParams
import ph.com.talribex.model.referral.response.GetReferralHistoryResponse
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult

class GetReferralHistoryUseCase(
    private val referralApiService: ReferralApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun getReferralHistory(
        params: GetReferralHistoryParams
    ): LfResult<GetReferralHistoryResponse, GeneralError> {


        // When the check flags target_id, the call fails with GeneralError.General, and no headers
        // are built and no request is made.
        if (ConnectionStatusFlow.hasMissingValue(params.target_id)) {
            return LfResult.failure(GeneralError.General)
        }

        val resp = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            referralApiService.getReferralHistory(headers, params)
        }

        // Convert the HTTP response or thrown exception into a network result
        val result = resp.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val err = result.error
        return if (err == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(err.toGeneralError())
        }
    }


}
