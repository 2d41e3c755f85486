/*
 * Loads payout history through the referral API for the target_id in the params and reports it as
 * an LfResult with GeneralError on the failure side. The steps run in a fixed order: guard on
 * target_id, build auth headers from the preferences, call the API inside runCatching, fold
 * success and failure, then convert any error.
 */
package referral2

import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.auth4.hasMissingValue
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.referral.response.PayoutHistoryParams
import ph.com.talribex.model.referral.response.PayoutHistoryResponse
import referral.ReferralApi

class PayoutHistoryRepository(
    private val referralApiService: ReferralApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun getPayoutHistory(params: PayoutHistoryParams): LfResult<PayoutHistoryResponse, GeneralError> {
        return when {
            // When hasMissingValue reports true for target_id, a general failure returns at once,
            // with no headers built and no request sent.
            arrayOf(params.target_id).hasMissingValue() -> LfResult.failure(GeneralError.General)
            else -> {
                // Headers are built inside runCatching on each call, so a failure in
                // buildAuthHeaders is reported through toNetworkResult in the same way as a failed
                // getPayoutHistory request.
                val result = runCatching {
                    val header = buildAuthHeaders(preferencesManager)
                    referralApiService.getPayoutHistory(
                        headers = header,
                        params = params
                    )
                }.fold(
                    onSuccess = { it.toLfResult() },
                    onFailure = { it.toNetworkResult() }
                )
                // Map a network failure onto the general error type
                val error = result.error
                if (error == null) {
                    LfResult.success(result.value)
                } else {
                    LfResult.failure(error.toGeneralError())
                }
            }
        }
    }
}
