/*
 * Enumerates SCR flow states, declared in upload, upsert and completion order.
 */
package ph.com.talribex.gomo.ui.scr

enum class SCRFlowStatus {
    NONE,
    UPLOAD_LOADING,
    UPLOAD_DONE,
    BULK_UPSERT_DONE,
    COMPLETED,
    UNCOMPLETED
}
