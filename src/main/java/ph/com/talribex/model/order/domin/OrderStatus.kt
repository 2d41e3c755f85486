/*
 * Order outcome: pending, failed, or succeeded with an optional time and voucher code.
 */
package ph.com.talribex.model.order.domin

sealed class OrderStatus {
    object Pending : OrderStatus()
    object Failed : OrderStatus()
    data class Succeed(val time: Long?, val voucherCode: String?) : OrderStatus()
}
