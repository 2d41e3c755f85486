/*
 * Implements PriladexService by running each injected reward network call on the IO dispatcher and
 * returning its LfResult unchanged. The network-call objects are invoked as functions, with the
 * redeem payload passed straight through. No state is kept between calls, and no error mapping
 * happens here.
 */
package app.calnetra

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import networkcall.CheckRewardEligibleNetworkCall
import networkcall.RedeemRewardNetworkCall
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError
import ph.com.talribex.common.errors.priladex.RedeemRewardError
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse

class RewardRepository constructor(
        private val checkRewardEligibleNetworkCall: CheckRewardEligibleNetworkCall,
        private val redeemRewardNetworkCall: RedeemRewardNetworkCall
) : PriladexService {

    override suspend fun redeemReward(payload: RedeemRewardParams): LfResult<RedeemRewardResponse, RedeemRewardError> {
            // Switching to Dispatchers.IO means a caller on the main dispatcher does not run the
            // network call on that thread.
            return withContext(Dispatchers.IO) {
                redeemRewardNetworkCall(payload)
            }
    }

    override suspend fun checkRewardEligible(): LfResult<CheckRewardEligibleResponse, CheckRewardEligibleError> {
        return withContext(Dispatchers.IO) {
            checkRewardEligibleNetworkCall()
        }
    }

}
