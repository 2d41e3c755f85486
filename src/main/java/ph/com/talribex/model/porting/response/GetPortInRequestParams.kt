/*
 * Wraps a single required targetId string for JSON exchange through Moshi.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPortInRequestParams(val targetId: String)
