/*
 * Holds a payment-methods response whose four fields may all be null; Moshi generates its adapter.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsResponse(
  val details: List<PaymentMethodsDetails>?,
  val name: String?,
  val brands: List<String>?,
  val type: String?
)
