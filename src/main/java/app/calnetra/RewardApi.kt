package app.calnetra

import kh.a0_2
import mh.a_2
import mh.f_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse

interface RewardApi {

    /**
     * Both calls take the header map from the caller, so each request carries whatever headers are
     * supplied at call time.
     */
    @o_2("api/v3/ossgomo/redeem_reward")
    suspend fun redeemReward(
        @j_2 headerMap: Map<String, String>,
        @a_2 redeemRewardParams: RedeemRewardParams
    ): a0_2<RedeemRewardResponse>

    /**
     * Sends headers only; this request has no body parameter.
     */
    @f_2("api/v3/ossgomo/check_reward_eligible")
    suspend fun checkRewardEligible(@j_2 headerMap: Map<String, String>): a0_2<CheckRewardEligibleResponse>

}
