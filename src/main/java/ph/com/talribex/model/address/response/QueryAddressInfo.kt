/*
 * Holds one address entry whose deliverability flag may be null or absent.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryAddressInfo(
    val address_type: String,
    val is_deliverable: Boolean?,
    val address_code: String,
    val address_name: String
)
