/*
 * Deletes inbox messages by checking the target id, calling the inbox API with headers built from
 * stored preferences, and turning either outcome into an LfResult whose failure side is a
 * GeneralError.
 */
package inbox2

import app.auth2.buildAuthHeaders
import inbox.InboxApi
import app.auth4.hasMissingValue
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.inbox.DeleteParams
import app.prefs.PreferencesManager
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult

internal class DeleteMessages(
    val inboxApiService: InboxApi,
    val preferencesManager: PreferencesManager,
) {
    suspend fun delete(params: DeleteParams): LfResult<Any, GeneralError> {
        // A missing target id fails early with GeneralError.General, before any headers are built
        // or any request is sent.
        if (arrayOf(params.target_id).hasMissingValue()) {
            return LfResult.failure(GeneralError.General)
        }
        // Both the header lookup and the request are guarded; a thrown exception becomes a network error result
        val result = runCatching {
            inboxApiService.deleteMessages(buildAuthHeaders(preferencesManager), params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() },
        )
        val error = result.error
        // A null error means the call worked, so its value is passed on; otherwise the error is
        // mapped into a GeneralError.
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
