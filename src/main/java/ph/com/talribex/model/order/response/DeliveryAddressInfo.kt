/*
 * Holds a delivery address: unit and village are optional and default to null, while the other
 * five strings are required.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryAddressInfo(
    val unit: String? = null,
    val street: String,
    val city: String,
    val barangay_code: String,
    val village: String? = null,
    val barangay: String,
    val province: String,
)
