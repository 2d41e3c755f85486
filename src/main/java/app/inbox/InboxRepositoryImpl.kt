/*
 * Implements the inbox repository by forwarding each call to the inbox.InboxRepository service
 * passed to the constructor. It keeps no state of its own, and every result, success or
 * GeneralError, comes back unchanged.
 */
package app.inbox

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.inbox.DeleteParams
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.GetMessagesResponse
import ph.com.talribex.model.inbox.MarkReadParams

class InboxRepositoryImpl(
    private val inboxService: inbox.InboxRepository,
) : InboxRepository {

    override suspend fun markRead(params: MarkReadParams): LfResult<Any, GeneralError> =
        inboxService.markRead(params)

    /**
     * The plural deleteMessages calls the service's singular deleteMessage, handing the
     * DeleteParams over as given.
     */
    override suspend fun deleteMessages(params: DeleteParams): LfResult<Any, GeneralError> =
        inboxService.deleteMessage(params)

    /**
     * The nested list result is passed through from the inbox service unchanged.
     */
    override suspend fun getMessages(params: GetMessagesParams): LfResult<List<List<GetMessagesResponse>>, GeneralError> =
        inboxService.getMessages(params)
}
