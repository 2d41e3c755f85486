/*
 * Retrofit endpoints for redeeming a reward and checking reward eligibility, each taking
 * caller-built headers and returning the raw Response so callers can inspect the HTTP status and
 * the body.
 */
package app.calnetra

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.priladex.CheckRewardEligibleResponse
import ph.com.talribex.model.priladex.RedeemRewardParams
import ph.com.talribex.model.priladex.RedeemRewardResponse

interface RewardApi {

    @POST("api/v3/ossgomo/redeem_reward")
    suspend fun redeemReward(
        @HeaderMap headerMap: Map<String, String>,
        @Body redeemRewardParams: RedeemRewardParams
    ): Response<RedeemRewardResponse>

    /**
     * A GET with no body, so the caller-supplied headers are all that identify the request.
     */
    @GET("api/v3/ossgomo/check_reward_eligible")
    suspend fun checkRewardEligible(@HeaderMap headerMap: Map<String, String>): Response<CheckRewardEligibleResponse>

}
