/*
 * Two suspending reward calls, each with its own error type instead of GeneralError; redeemReward
 * sends a RedeemRewardParams payload, while checkRewardEligible takes no input.
 */
package app.calnetra

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError
import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse

interface PriladexService {
    suspend fun redeemReward(payload: RedeemRewardParams): LfResult<RedeemRewardResponse, RedeemRewardError>
    suspend fun checkRewardEligible(): LfResult<CheckRewardEligibleResponse, CheckRewardEligibleError>
}
