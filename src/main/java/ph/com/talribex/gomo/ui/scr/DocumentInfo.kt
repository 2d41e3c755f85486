/*
 * Holds one document's type, numbers and file path, and maps it to a bulk upsert entry.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.model.scr.BulkUpsertRequestDocuments

data class DocumentInfo(
    val documentType: Int,
    val idNumber: String? = null,
    val otherDocument: String? = null,
    var documentId: String? = null,
    val filePath: String
) {
    fun toBulkDocument(): BulkUpsertRequestDocuments {
        // A null documentId is sent as an empty string, and filePath is not sent.
        return BulkUpsertRequestDocuments(documentType, otherDocument, idNumber, documentId ?: "")
    }
}
