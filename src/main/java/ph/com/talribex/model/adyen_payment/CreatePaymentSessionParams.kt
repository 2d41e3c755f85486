/*
 * Holds payment-session request parameters with a Moshi-generated adapter. mobileNumber,
 * requestType, transactionType, paymentType and price are required; the other properties default
 * to null or, for returnUrl, an empty string.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentSessionParams(
    val accountNumber: String? = null,
    val emailAddress: String? = null,
    val mobileNumber: String,
    val requestType: String,
    val transactionType: String,
    val paymentType: String,
    val price: String,
    val returnUrl: String = "",
    val adyenSdkToken: String? = null,
    val amountAfterDiscount: Double? = null,
)
