/*
 * Holds two flags telling which payment options, GCash and credit card, are enabled.
 */
package ph.com.talribex.gomo.ui.payment

data class PaymentMethodsState (
    val isGCashEnabled         : Boolean,
    val isCreditCardEnabled   : Boolean
) {
    override fun toString(): String {
        return "PaymentMethodsState(isGCashEnabled=$isGCashEnabled, isCreditCardEnabled=$isCreditCardEnabled)"
    }
}
