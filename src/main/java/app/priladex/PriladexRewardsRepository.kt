/*
 * Implements RewardApi by delegation, with no logic of its own. Redemption calls the repository
 * held by RedeemRewardUseCase rather than calling the use case itself. The eligibility check
 * invokes CheckRewardEligibleUseCase. Each LfResult is returned unchanged.
 */
package app.priladex

import app.usecase.CheckRewardEligibleUseCase
import app.usecase.redeem.RedeemRewardUseCase
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError
import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse

class PriladexRewardsRepository(
    private val checkRewardEligibleUseCase: CheckRewardEligibleUseCase,
    private val redeemRewardUseCase: RedeemRewardUseCase
): RewardApi {

    override suspend fun redeemReward(params: RedeemRewardParams): LfResult<RedeemRewardResponse, RedeemRewardError> =
        redeemRewardUseCase.repository.redeemReward(params)

    /**
     * The call goes through the use case's invoke operator with no arguments.
     */
    override suspend fun checkRewardEligible(): LfResult<CheckRewardEligibleResponse, CheckRewardEligibleError> =
        checkRewardEligibleUseCase()
}
