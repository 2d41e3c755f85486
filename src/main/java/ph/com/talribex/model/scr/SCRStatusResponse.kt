/*
 * Status reply: state, last attempt time and error message, all nullable.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SCRStatusResponse(val status: String?, val last_attempt_time: Long?, val error_msg: String?)
