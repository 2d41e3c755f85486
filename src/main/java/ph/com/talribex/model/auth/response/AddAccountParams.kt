/*
 * Pairs a target id and type with account properties; target_type defaults to 3.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAccountParams(
  val target_id: String,
  val target_type: Int = 3,
  val accountProperties: AccountProperties
)
