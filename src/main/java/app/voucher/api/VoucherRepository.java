/*
 * Declares voucher operations: suspend calls that insert a voucher entity or delete one by serial
 * number, a stream of stored vouchers, and suspend calls to list, reassign and use voucher codes,
 * each yielding an LfResult with its response or a GeneralError.
 */
package app.voucher.api;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.data.db.voucher.VoucherEntity;
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesParams;
import ph.com.talribex.model.voucher_redeem.GetUserVoucherCodesResponse;
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeParams;
import ph.com.talribex.model.voucher_redeem.ReassignVoucherCodeResponse;
import ph.com.talribex.model.voucher_redeem.RedeemVoucherRewardResult;
import ph.com.talribex.model.voucher_redeem.UseVoucherCodeParams;

public interface VoucherRepository {

    Object insertVoucher(VoucherEntity entity, Continuation<? super Unit> continuation);

    Object deleteVoucher(String serialNumber, Continuation<? super Unit> continuation);

    /**
     * Returns a Flow instead of taking a Continuation, so collectors receive a list of voucher
     * entities that can be emitted again over time rather than a single result.
     */
    Flow<List<VoucherEntity>> observeVouchers();

    Object getUserVoucherCodes(GetUserVoucherCodesParams getUserVoucherCodesParams, Continuation<? super LfResult<GetUserVoucherCodesResponse, ? extends GeneralError>> continuation);

    Object reassignVoucherCode(ReassignVoucherCodeParams reassignVoucherCodeParams, Continuation<? super LfResult<ReassignVoucherCodeResponse, ? extends GeneralError>> continuation);

    Object useVoucherCode(UseVoucherCodeParams useVoucherCodeParams, Continuation<? super LfResult<RedeemVoucherRewardResult, ? extends GeneralError>> continuation);
}
