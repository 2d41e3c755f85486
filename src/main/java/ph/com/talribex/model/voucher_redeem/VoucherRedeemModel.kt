/*
 * Maps voucher details onto a VoucherOrder, carrying the code, set id and usability end time, with
 * no order summary.
 */
package ph.com.talribex.model.voucher_redeem

import ph.com.talribex.model.voucher_redeem.domains.VoucherOrder

fun VoucherCodesDetails.toVoucherOrder(): VoucherOrder {
  return VoucherOrder(
    orderSummary = null,
    voucherCode =  this.voucher_code,
    voucherSetId = this.voucher_set_id,
    voucherExpiredTime = this.usability_end_time,
  )
}
