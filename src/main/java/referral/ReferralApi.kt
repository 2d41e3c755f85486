/*
 * Declares the Retrofit endpoints for referral and payout history calls; each is a suspend POST
 * that takes caller-built headers and a request body and returns the raw Response.
 */
package referral

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.referral.response.GetReferralCodeParams
import ph.com.talribex.model.referral.response.GetReferralCodeResponse
import ph.com.talribex.model.referral.response.GetReferralHistoryParams
import ph.com.talribex.model.referral.response.GetReferralHistoryResponse
import ph.com.talribex.model.referral.response.PayoutHistoryParams
import ph.com.talribex.model.referral.response.PayoutHistoryResponse
import ph.com.talribex.model.referral.response.ValidateReferralParams
import ph.com.talribex.model.referral.response.ValidateReferralResponse

interface ReferralApi {
    /**
     * Because results are wrapped in Response, non-2xx statuses come back as values rather than
     * thrown exceptions, so callers must check isSuccessful.
     */
    @POST("api/v3/referral/get_referral_history")
    suspend fun getReferralHistory(
        @HeaderMap headers: Map<String, String>,
        @Body params: GetReferralHistoryParams
    ): Response<GetReferralHistoryResponse>

    /**
     * Unlike the other three, this path sits under the v4 reward API rather than v3 referral.
     */
    @POST("api/v4/reward/payout/history/get")
    suspend fun getPayoutHistory(
        @HeaderMap headers: Map<String, String>,
        @Body params: PayoutHistoryParams
    ): Response<PayoutHistoryResponse>

    /**
     * Headers are supplied per call, so each caller must build the full header set itself.
     */
    @POST("api/v3/referral/get_referral_code")
    suspend fun getReferralCode(
        @HeaderMap headers: Map<String, String>,
        @Body params: GetReferralCodeParams
    ): Response<GetReferralCodeResponse>

    @POST("api/v3/referral/validate_referral")
    suspend fun validateReferral(
        @HeaderMap headers: Map<String, String>,
        @Body params: ValidateReferralParams
    ): Response<ValidateReferralResponse>
}
