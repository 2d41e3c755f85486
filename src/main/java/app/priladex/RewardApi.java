/*
 * Kotlin suspend-style API for rewards. Each method takes a Continuation and returns either its
 * value or a suspension marker. The value is an LfResult that holds either a response or an error
 * type specific to that operation.
 */
package app.priladex;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError;
import ph.com.talribex.common.errors.priladex.RedeemRewardError;
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse;
import ph.com.talribex.model.priladex.RedeemRewardParams;
import ph.com.talribex.model.priladex.RedeemRewardResponse;

public interface RewardApi {
    Object redeemReward(RedeemRewardParams redeemRewardParams, Continuation<? super LfResult<RedeemRewardResponse, ? extends RedeemRewardError>> continuation);
    Object checkRewardEligible(Continuation<? super LfResult<CheckRewardEligibleResponse, ? extends CheckRewardEligibleError>> continuation);
}
