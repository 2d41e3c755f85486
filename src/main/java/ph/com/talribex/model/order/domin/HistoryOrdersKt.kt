/*
 * Tells whether an order summary's state code matches the active, deactivated or expired code.
 */
@file:JvmName("HistoryOrdersKt")

package ph.com.talribex.model.order.domin

import ph.com.talribex.model.order.response.OrderState

fun OrderSummary.isShowState(): Boolean {
    return this.state == OrderState.ACTIVE.code || this.state == OrderState.DEACTIVATED.code || this.state == OrderState.EXPIRED.code
}
