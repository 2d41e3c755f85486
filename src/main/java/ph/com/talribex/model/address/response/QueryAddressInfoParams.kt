/*
 * Holds an address query type with an optional code defaulting to null.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryAddressInfoParams(
    val address_type: String,
    val address_code: String? = null
)
