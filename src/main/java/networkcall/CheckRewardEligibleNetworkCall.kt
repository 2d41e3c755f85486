/*
 * Calls the reward API's eligibility check with auth headers built from PreferencesManager, then
 * narrows the outcome to CheckRewardEligibleError.
 */
package networkcall

import app.auth2.buildAuthHeaders
import app.calnetra.RewardApi
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse

class CheckRewardEligibleNetworkCall(
    private val rewardApi: RewardApi,
    private val preferencesManager: PreferencesManager,
) {
    suspend operator fun invoke(): LfResult<CheckRewardEligibleResponse, CheckRewardEligibleError> {
        // A returned response goes through toLfResult and a thrown exception through
        // toNetworkResult, so both paths end in one LfResult whose error is tested against the
        // NetworkError cases below.
        val result = runCatching { rewardApi.checkRewardEligible(buildAuthHeaders(preferencesManager)) }
            .fold(onSuccess = { it.toLfResult() }, onFailure = { it.toNetworkResult() })
        // Only NoInternet and Timeout keep their identity. Http, IO, parsing and any other error
        // become General; for example, an Http 404 yields CheckRewardEligibleError.General.
        return when (result.error) {
            null -> LfResult.success(result.value)
            is NetworkError.NoInternet -> LfResult.failure(CheckRewardEligibleError.NoInternet)
            is NetworkError.Timeout -> LfResult.failure(CheckRewardEligibleError.Timeout)
            else -> LfResult.failure(CheckRewardEligibleError.General)
        }
    }
}
