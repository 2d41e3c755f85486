/*
 * Holds one nullable registration_number, which Moshi reads and writes through a generated
 * adapter.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestResponse(
    val registration_number: String?
)
