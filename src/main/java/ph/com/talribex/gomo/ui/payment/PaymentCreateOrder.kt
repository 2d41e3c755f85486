/*
 * Sealed result of creating an order, so an exhaustive when must handle all three cases.
 */
package ph.com.talribex.gomo.ui.payment

sealed class PaymentCreateOrder {
    /**
     * Even a successful result may carry a null paymentId.
     */
    data class Succeed(val paymentId: String?) : PaymentCreateOrder()

    object ExistPendingUNLIOrder : PaymentCreateOrder()

    object Failed : PaymentCreateOrder()
}
