/*
 * Implements VoucherRedeemService by forwarding each call to one of three injected repositories,
 * with the work moved onto Dispatchers.IO. Each LfResult comes back unchanged, holding either the
 * payload or a GeneralError, so any error mapping happens in the delegates and not here. No state
 * is kept between calls, so the methods can be called in any order.
 */
package app.voucher2

import app.voucher3.ReassignVoucherCodeRepository
import app.voucher3.UseVoucherCodeRepository
import app.voucher3.VoucherCodesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesResponse
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeResponse
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResult
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams

class VoucherRepositoryImpl(
    private val getUserVoucherCodesCall: VoucherCodesRepository,
    private val reassignVoucherCodeCall: ReassignVoucherCodeRepository,
    private val useVoucherCodesCall: UseVoucherCodeRepository
) : VoucherRedeemService {
    /**
     * withContext suspends the caller until the delegate returns, so a coroutine on the main
     * dispatcher can call this without blocking its thread.
     */
    override suspend fun getUserVoucherCodes(params: GetUserVoucherCodesParams): LfResult<GetUserVoucherCodesResponse, GeneralError> =
        withContext(Dispatchers.IO) { getUserVoucherCodesCall.getUserVoucherCodes(params) }

    /**
     * The service and delegate names differ here: redeeming a reward runs useVoucherCode, and it
     * yields RedeemVoucherRewardResult rather than the API's RedeemVoucherRewardResponse.
     */
    override suspend fun redeemVoucherReward(params: UseVoucherCodeParams): LfResult<RedeemVoucherRewardResult, GeneralError> =
        withContext(Dispatchers.IO) { useVoucherCodesCall.useVoucherCode(params) }

    override suspend fun reassignVoucherCode(params: ReassignVoucherCodeParams): LfResult<ReassignVoucherCodeResponse, GeneralError> =
        withContext(Dispatchers.IO) { reassignVoucherCodeCall.reassignVoucherCode(params) }
}
