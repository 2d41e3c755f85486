/*
 * Response mapping string keys to address parts; the map may be null.
 */
package ph.com.talribex.model.address

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAddressResponse (
    val addresses: Map<String, Parts>?
)
