package referral

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.referral.response.GetReferralCodeParams
import ph.com.talribex.model.referral.response.GetReferralCodeResponse
import ph.com.talribex.model.referral.response.GetReferralHistoryParams
import ph.com.talribex.model.referral.response.GetReferralHistoryResponse
import ph.com.talribex.model.referral.response.PayoutHistoryParams
import ph.com.talribex.model.referral.response.PayoutHistoryResponse
import ph.com.talribex.model.referral.response.ValidateReferralParams
import ph.com.talribex.model.referral.response.ValidateReferralResponse

/**
 * Each call takes its headers as a map on every request, so callers must build them each time.
 */
interface ReferralApi {
    @o_2("api/v3/referral/get_referral_history")
    suspend fun getReferralHistory(
        @j_2 headers: Map<String, String>,
        @a_2 params: GetReferralHistoryParams
    ): a0_2<GetReferralHistoryResponse>

    /**
     * Payout history lives under api/v4/reward, unlike the other three paths under
     * api/v3/referral.
     */
    @o_2("api/v4/reward/payout/history/get")
    suspend fun getPayoutHistory(
        @j_2 headers: Map<String, String>,
        @a_2 params: PayoutHistoryParams
    ): a0_2<PayoutHistoryResponse>

    @o_2("api/v3/referral/get_referral_code")
    suspend fun getReferralCode(
        @j_2 headers: Map<String, String>,
        @a_2 getReferralCodeParams: GetReferralCodeParams
    ): a0_2<GetReferralCodeResponse>

    @o_2("api/v3/referral/validate_referral")
    suspend fun validateReferral(
        @j_2 headers: Map<String, String>,
        @a_2 params: ValidateReferralParams
    ): a0_2<ValidateReferralResponse>
}
