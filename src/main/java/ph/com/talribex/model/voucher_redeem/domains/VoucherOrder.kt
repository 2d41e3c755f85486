/*
 * Holds a voucher's code, set id and expiry time for an order, plus a private used flag that
 * changes only through setVoucherUsed.
 */
package ph.com.talribex.model.voucher_redeem.domains

import ph.com.talribex.model.order.domin.OrderSummary

data class VoucherOrder(
  val orderSummary: OrderSummary?,
  val voucherCode: String?,
  val voucherSetId: String?,
  val voucherExpiredTime: Long?,
  private var used : Boolean = false
) {
  fun setVoucherUsed(used: Boolean) {
    this.used = used
  }

  fun voucherUsed(): Boolean {
    return used
  }
}
