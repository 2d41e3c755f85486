/*
 * Holds a payment result; its action string is read and written through the
 * JsonObjectAsString-qualified adapter.
 */
package ph.com.talribex.model.adyen_payment

import ph.com.talribex.model.util.JsonObjectAsString
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResult(
  val resultCode: String?,
  @JsonObjectAsString
  val action: String?,
  val details: List<SingleDetail>?,
  val paymentData: String?
)
