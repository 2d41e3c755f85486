/*
 * Holds a delivery recipient's email, names and phone number, all required non-null strings.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryUserInfo(
    val email: String,
    val last_name: String,
    val phone_number: String,
    val first_name: String,
)
