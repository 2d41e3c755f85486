/*
 * Request body selecting addresses of a type for a target.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddressParams (
    val address_type: Int = 3,
    val target_id: String,
    val target_type: Int = 1
)
