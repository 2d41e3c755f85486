/*
 * Lists the two payment methods, each paired with a fixed integer code in type.
 */
package ph.com.talribex.gomo.ui.payment

enum class PaymentType(val type: Int){
    GCASH(1),
    CREDIT(2)
}
