/*
 * Wraps a single QueryBarangayInfo result together with an integer response code.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryBarangayInfoResponse(
    val code: Int,
    val result: QueryBarangayInfo
)
