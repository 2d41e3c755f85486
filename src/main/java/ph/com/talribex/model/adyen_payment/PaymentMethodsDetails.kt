/*
 * Pair of optional strings, key and type, with a Moshi adapter requested via @JsonClass.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsDetails(val key: String?, val type: String?)
