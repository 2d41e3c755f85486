/*
 * Holds the fields of an order request for Moshi's generated adapter, with each property named as
 * its JSON key; four properties take their defaults when their key is absent.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialOrderRequest(
    val target_id: String,
    val target_type: Int = 101,
    val payment_method: Int = 1,
    val order_details: Map<String, Int>,
    val total_price: Map<String, String>,
    val delivery_address_info: Map<String, String>,
    val delivery_user_info: Map<String, String>,
    val referral_code: String?,
    val application_id: String = "YOUR_APPLICATION_ID",
    val channel_id: String = "Mobile APP"
)
