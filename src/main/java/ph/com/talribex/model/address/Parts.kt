/*
 * Holds one address decoded by a Moshi-generated adapter; unit_no, village, number and default
 * have defaults and may be absent, other fields are required.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parts(
    val first_name: String,
    val last_name: String,
    val unit_no: String? = null,
    val street_name: String,
    val village: String? = null,
    val province: String,
    val province_code: String,
    val city: String,
    val city_code: String,
    val barangay: String,
    val barangay_code: String,
    val area: String,
    val number: String? = null,
    val email: String,
    val default: Boolean = false
)
