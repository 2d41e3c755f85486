/*
 * Holds one error's code, message, details and display text, all required.
 */
package ph.com.talribex.common.errors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorInfo(
    val code: String,
    val message: String,
    val details: String,
    val displayMessage: String
)
