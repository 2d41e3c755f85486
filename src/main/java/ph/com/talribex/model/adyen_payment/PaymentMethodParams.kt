/*
 * Seven nullable string fields describing a payment method; because none is required, any subset
 * of keys deserializes without error.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodParams(
    val type: String?,
    val encryptedCardNumber: String?,
    val encryptedExpiryMonth: String?,
    val encryptedExpiryYear: String?,
    val encryptedSecurityCode: String?,
    val holderName: String?,
    val brand: String?
)
