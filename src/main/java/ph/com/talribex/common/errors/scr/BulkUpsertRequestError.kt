/*
 * Bulk upsert request failures; because the class is sealed, adding a case makes every exhaustive
 * `when` over it fail to compile until the new case is handled.
 */
package ph.com.talribex.common.errors.scr

sealed class BulkUpsertRequestError {
    object NotAllowed : BulkUpsertRequestError()
    object Failed : BulkUpsertRequestError()
    object NoInternet : BulkUpsertRequestError()
    object Timeout : BulkUpsertRequestError()
    object General : BulkUpsertRequestError()
    object MaxAttempts : BulkUpsertRequestError()
}
