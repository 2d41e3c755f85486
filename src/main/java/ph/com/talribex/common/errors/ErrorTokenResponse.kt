/*
 * Optional ErrorInfo plus optional moreInfo and message strings, each nullable.
 */
package ph.com.talribex.common.errors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorTokenResponse(
    val error: ErrorInfo?,
    val moreInfo: String?,
    val message: String?
)
