/*
 * Reply carrying one nullable Location value from the JSON key Location.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadProofResponse(val Location: String?)
