/*
 * Wraps delivery details returned under a required JSON data key.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeliveryDetailsResponse(
    val data: Data
)
