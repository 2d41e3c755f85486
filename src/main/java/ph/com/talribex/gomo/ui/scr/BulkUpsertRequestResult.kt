/*
 * Bundles the outcome of a bulk upsert; every field except registrationNumber has a default.
 */
package ph.com.talribex.gomo.ui.scr

data class BulkUpsertRequestResult(
    val scrFlowStatus: SCRFlowStatus? = null,
    val error: Boolean? = null,
    val registrationNumber: String?,
    val isMaxAttemptsError: Boolean = false
)
