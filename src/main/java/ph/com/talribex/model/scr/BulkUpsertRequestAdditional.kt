/*
 * Holds two boolean flags, both false when not given.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestAdditional(
	val communications: Boolean = false,
	val data_sharing: Boolean = false,
)
