/*
 * Holds one request document; document_type and document_id are required, the other two are
 * nullable.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BulkUpsertRequestDocuments(
	val document_type: Int,
	val document_subtype: String?,
	val id_number: String?,
	val document_id: String,
)
