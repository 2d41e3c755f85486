/*
 * Holds a payment service result in which only paymentId is non-null; Moshi generates its adapter.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentServiceData(
    val paymentId: String,
    val message: String?,
    val pspReference: String?,
    val status: String?,
    val resultCode: String?,
    val reason: String?
)
