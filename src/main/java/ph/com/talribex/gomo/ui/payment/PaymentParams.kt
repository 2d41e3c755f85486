/*
 * Carries an order's payment details between Android components as a Parcelable. buildForDisplay
 * then overwrites the reference, type and time fields from a Bundle, which is why those fields are
 * vars.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentParams(
    val email: String,
    val orderDetails: MutableMap<String, OrderDetails>,
    val totalPrice: PaymentPrice,
    val deliveryAddressInfo: DeliveryAddressInfo? = null,
    val deliveryUserInfo: DeliveryUserInfo? = null,
    val referralCode: String?,
    var paymentSessionId: String? = null,
    var payment_user_type: Int = 1,
    var payment_type: Int= 1,
    var payment_time: Long = 0
) : Parcelable {
    fun buildForDisplay(bundle: Bundle) {
        // Prefers a non-empty payment_friendly_id and falls back to adyen_payment_id, which may
        // itself be null.
        val paymentRefNumber = bundle.getString("payment_friendly_id").takeIf { !it.isNullOrEmpty() } ?: bundle.getString("adyen_payment_id")
        paymentSessionId = paymentRefNumber
        // Bundle.getInt and getLong return 0 for a missing key, so a missing key replaces the
        // default of 1.
        payment_type = bundle.getInt("payment_method_type")
        payment_time = bundle.getLong("payment_create_time")
    }

    override fun toString(): String {
        return "PaymentParams(email=$email, orderDetails=$orderDetails, totalPrice=$totalPrice, deliveryAddressInfo=$deliveryAddressInfo, deliveryUserInfo=$deliveryUserInfo, referralCode=$referralCode, paymentSessionId=$paymentSessionId, payment_user_type=$payment_user_type, payment_type=$payment_type, payment_time=$payment_time)"
    }
}
