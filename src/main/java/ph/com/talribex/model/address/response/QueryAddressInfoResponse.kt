/*
 * Holds a parsed reply made of an integer code and a list of QueryAddressInfo entries.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryAddressInfoResponse(
    val code: Int,
    val result: List<QueryAddressInfo>
)
