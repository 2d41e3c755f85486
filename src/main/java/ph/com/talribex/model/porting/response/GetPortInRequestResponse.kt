/*
 * Holds one required targetId string, read and written by its Moshi adapter.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPortInRequestResponse(val targetId: String)
