/*
 * Declares the Retrofit endpoints for listing a user's voucher codes, redeeming a voucher reward
 * and reassigning a voucher code. Each call is a suspending POST that takes its headers from a
 * caller-supplied map and its body from a params object. Each returns the whole Response, so a
 * non-2xx status does not throw and the caller must check the status and error body itself.
 */
package app.voucher2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesResponse
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeResponse
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResponse
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams

interface VoucherApi {
    @POST("api/v3/vouchers/get_user_voucher_codes")
    suspend fun getUserVoucherCodes(
        @HeaderMap headers: Map<String, String>,
        @Body body: GetUserVoucherCodesParams
    ): Response<GetUserVoucherCodesResponse>

    /**
     * Unlike the other two endpoints, this one sits under api/v4 and the reward path, and it takes
     * UseVoucherCodeParams rather than a redeem-specific params type.
     */
    @POST("api/v4/reward/redeem_voucher_reward")
    suspend fun redeemVoucherReward(
        @HeaderMap headers: Map<String, String>,
        @Body body: UseVoucherCodeParams
    ): Response<RedeemVoucherRewardResponse>

    @POST("api/v3/vouchers/reassign_voucher_code")
    suspend fun reassignVoucherCode(
        @HeaderMap headers: Map<String, String>,
        @Body body: ReassignVoucherCodeParams
    ): Response<ReassignVoucherCodeResponse>
}
