/*
 * Implements InboxRepository by forwarding each call to its injected network-call object on
 * Dispatchers.IO, so callers suspend rather than block. Each result is passed back unchanged, and
 * no state or caching sits between calls.
 */
package inbox

import inbox2.DeleteMessages
import inbox2.FetchMessages
import inbox2.MarkMessagesRead
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.model.inbox.DeleteParams
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.MarkReadParams

internal class InboxRepository2(
    private val getMessagesNetworkCall: FetchMessages,
    private val markReadNetworkCall: MarkMessagesRead,
    private val deleteNetworkCall: DeleteMessages,
) : InboxRepository {
    override suspend fun markRead(markReadParams: MarkReadParams) = withContext(Dispatchers.IO) {
        markReadNetworkCall.markRead(markReadParams)
    }

    override suspend fun deleteMessage(params: DeleteParams) = withContext(Dispatchers.IO) {
        // The delete result is returned as-is, with no retry or error mapping here.
        val state = deleteNetworkCall.delete(params)
        return@withContext state
    }


    override suspend fun getMessages(getMessagesParams: GetMessagesParams) =
        withContext(Dispatchers.IO) {
            return@withContext getMessagesNetworkCall.fetch(getMessagesParams)
        }
}
