/*
 * Sends a redemption payload to the reward API with auth headers from PreferencesManager and
 * narrows any failure to RedeemRewardError.
 */
package networkcall

import app.auth2.buildAuthHeaders
import app.calnetra.RewardApi
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse

class RedeemRewardNetworkCall(
    private val rewardApi: RewardApi,
    private val preferencesManager: PreferencesManager,
) {
    suspend operator fun invoke(payload: RedeemRewardParams): LfResult<RedeemRewardResponse, RedeemRewardError> {
        // The payload goes to redeemReward unchanged. Exceptions and responses are both folded
        // into a single LfResult before the error is inspected.
        val result = runCatching { rewardApi.redeemReward(buildAuthHeaders(preferencesManager), payload) }
            .fold(onSuccess = { it.toLfResult() }, onFailure = { it.toNetworkResult() })
        // No error means success with the value. NoInternet and Timeout map to their own cases,
        // and every other NetworkError, such as Http 500 or ParsingError, becomes General.
        return when (result.error) {
            null -> LfResult.success(result.value)
            is NetworkError.NoInternet -> LfResult.failure(RedeemRewardError.NoInternet)
            is NetworkError.Timeout -> LfResult.failure(RedeemRewardError.Timeout)
            else -> LfResult.failure(RedeemRewardError.General)
        }
    }
}
