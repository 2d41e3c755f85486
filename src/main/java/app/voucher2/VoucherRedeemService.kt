/*
 * Declares three suspend voucher-code calls, all failing with GeneralError.
 * VoucherRepositoryImpl.useVoucherCode forwards to redeemVoucherReward, so "use" and "redeem" name
 * the same request.
 */
package app.voucher2

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesResponse
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeResponse
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResult
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams

interface VoucherRedeemService {
    suspend fun getUserVoucherCodes(params: GetUserVoucherCodesParams): LfResult<GetUserVoucherCodesResponse, GeneralError>
    suspend fun redeemVoucherReward(params: UseVoucherCodeParams): LfResult<RedeemVoucherRewardResult, GeneralError>
    suspend fun reassignVoucherCode(params: ReassignVoucherCodeParams): LfResult<ReassignVoucherCodeResponse, GeneralError>
}
