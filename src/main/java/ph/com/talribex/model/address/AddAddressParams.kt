/*
 * Request body naming an address's parts and the target it belongs to.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAddressParams (
    val parts: Parts,
    val target_id: String,
    val target_type: Int = 1,
    val type: Int = 3
)
