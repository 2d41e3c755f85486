/*
 * Holds a target id and a target type that defaults to 3.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SCRStatusParams(
  val target_id: String,
  val target_type: Int = 3
) {}
