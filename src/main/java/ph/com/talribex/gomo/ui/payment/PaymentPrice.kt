/*
 * Pairs a payment amount, kept as text, with its currency code, which defaults to PHP.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentPrice (val amount: String, val unit: String = "PHP") : Parcelable {
    override fun toString(): String {
        return "PaymentPrice(amount=$amount, unit=$unit)"
    }
}
