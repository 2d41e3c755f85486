/*
 * Holds one bulk upsert target; target_type falls back to 3 when omitted.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestParams(
  val target_id: String,
  val target_type: Int = 3,
  val user_properties: BulkUpsertRequestProperties
)
