/*
 * Data holder with Moshi-generated JSON support; hierarchy and target_type default to 1.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoveAddressParams(
    val id: String,
    val hierarchy: Int = 1,
    val target_id: String,
    val target_type: Int = 1
)
