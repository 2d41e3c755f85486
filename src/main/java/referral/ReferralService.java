/*
 * Declares the referral operations as suspend-style methods. Each takes a request parameter object
 * and a Kotlin Continuation and returns Object, which is how a Kotlin suspend function looks from
 * Java. The outcome comes back through the continuation as an LfResult pairing the response type
 * with an error type.
 */
package referral;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.common.errors.referral.ValidateReferralError;
import ph.com.talribex.model.referral.response.GetReferralCodeParams;
import ph.com.talribex.model.referral.response.GetReferralCodeResponse;
import ph.com.talribex.model.referral.response.GetReferralHistoryParams;
import ph.com.talribex.model.referral.response.GetReferralHistoryResponse;
import ph.com.talribex.model.referral.response.PayoutHistoryParams;
import ph.com.talribex.model.referral.response.PayoutHistoryResponse;
import ph.com.talribex.model.referral.response.ValidateReferralParams;
import ph.com.talribex.model.referral.response.ValidateReferralResponse;

public interface ReferralService {

    Object getReferralHistory(GetReferralHistoryParams request,
                              Continuation<? super LfResult<GetReferralHistoryResponse, ? extends GeneralError>> continuation);

    /**
     * Unlike the other three methods, this one types its failure as ValidateReferralError instead
     * of GeneralError.
     */
    Object validateReferral(ValidateReferralParams request,
                            Continuation<? super LfResult<ValidateReferralResponse, ? extends ValidateReferralError>> continuation);

    Object getReferralCode(GetReferralCodeParams request,
                           Continuation<? super LfResult<GetReferralCodeResponse, ? extends GeneralError>> continuation);

    /**
     * The parameter type is PayoutHistoryParams, which breaks the Get-prefixed naming used by the
     * other request types.
     */
    Object getPayoutHistory(PayoutHistoryParams request,
                            Continuation<? super LfResult<PayoutHistoryResponse, ? extends GeneralError>> continuation);
}
