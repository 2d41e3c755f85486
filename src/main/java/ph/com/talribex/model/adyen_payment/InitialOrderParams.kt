/*
 * Holds the customer, delivery-address and order data sent to start a payment.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds this class's adapter; a JSON input without unit gets "PHP".
 */
@JsonClass(generateAdapter = true)
data class InitialOrderParams(
  val email: String,
  val paymentType: Int,
  val orders: Map<String, Int>,
  val unit: String = "PHP",
  val totalPrice: String,
  val province: String,
  val city: String,
  val barangay: String,
  val barangay_code: String,
  val village: String?,
  val unitInCity: String?,
  val street: String,
  val firstName: String,
  val lastName: String,
  val phoneNumber: String,
  val referral_code: String?,
)
