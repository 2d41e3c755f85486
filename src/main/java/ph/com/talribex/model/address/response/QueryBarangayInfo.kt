/*
 * Holds five required string properties for a barangay entry, read and written under the same
 * snake_case JSON keys.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryBarangayInfo(
    val zip_code: String,
    val address_type: String,
    val area: String,
    val address_code: String,
    val address_name: String
)
