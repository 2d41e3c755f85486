/*
 * Fetches inbox messages for a target by checking its id, requesting them through the inbox API
 * with headers built from stored preferences, and wrapping the outcome in an LfResult whose
 * failure side is a GeneralError.
 */
package inbox2

import app.auth2.buildAuthHeaders
import inbox.InboxApi
import app.auth4.hasMissingValue
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.GetMessagesResponse
import app.prefs.PreferencesManager
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult

internal class FetchMessages(
    val inboxApiService: InboxApi,
    val preferencesManager: PreferencesManager,
) {
    /**
     * On success the caller gets the converted result's value as a list of lists of
     * GetMessagesResponse.
     */
    suspend fun fetch(params: GetMessagesParams): LfResult<List<List<GetMessagesResponse>>, GeneralError> {
        // If the target id counts as missing, the request is never made and GeneralError.General
        // is returned.
        if (arrayOf(params.target_id).hasMissingValue()) {
            return LfResult.failure(GeneralError.General)
        }
        // Both the header lookup and the request are guarded; a thrown exception becomes a network error result
        val result = runCatching {
            inboxApiService.getMessages(buildAuthHeaders(preferencesManager), params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() },
        )
        val error = result.error
        // With no error the value is passed through; any error is converted into a GeneralError.
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
