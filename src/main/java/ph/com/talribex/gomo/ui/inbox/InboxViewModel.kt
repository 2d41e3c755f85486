/*
 * Backs an inbox screen: it loads the session user's messages through InboxRepository, keeps them
 * sorted, counts unread ones and handles delete and mark-read. Each request runs in viewModelScope
 * and publishes its outcome through a private MutableLiveData exposed as read-only LiveData.
 * indexMessageResult is the shared state that the load, sort, delete and read paths read and
 * replace. After each change to its messages, updateUnreadCount runs so unreadCount stays in step.
 */
package ph.com.talribex.gomo.ui.inbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inbox.InboxRepository
import com.google.gson.Gson
import kotlinx.coroutines.launch
import ph.com.talribex.model.inbox.DeleteParams
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.GetMessagesResponse
import ph.com.talribex.model.inbox.MarkReadParams
import app.di.UserSession

class InboxViewModel(
    private val inboxDomainManager: InboxRepository,
) : ViewModel() {


    private val _indexMessageResult = MutableLiveData(IndexMessageResult())
    val indexMessageResult: LiveData<IndexMessageResult> = _indexMessageResult

    private val _scrollTop = MutableLiveData(false)
    val scrollTop: LiveData<Boolean> = _scrollTop

    private val _unreadCount = MutableLiveData(0)
    val unreadCount: LiveData<Int> = _unreadCount

    private val _deleteMessageResult = MutableLiveData(DeleteMessageResult())
    val deleteMessageResult: LiveData<DeleteMessageResult> = _deleteMessageResult

    private val _currentSort = MutableLiveData(InboxSort.DATE)
    val currentSort: LiveData<InboxSort> = _currentSort

    /**
     * Reorders the current list by the chosen sort. A null list stays null through the safe calls.
     * Example: DATE with times 1000, 3000, 2000 gives 3000, 2000, 1000.
     */
    private fun filterMessages(){
        val sort = _currentSort.value ?: InboxSort.DATE
        val messages = _indexMessageResult.value?.messages
        val current = _indexMessageResult.value ?: IndexMessageResult()
        // Only the messages are replaced, so loading, error and empty keep their current
        // values. sortedBy is stable, so UNREAD puts unread items (false) first and keeps
        // each group in its current order.
        _indexMessageResult.value = when(sort){
            InboxSort.DATE -> current.copy(messages = messages?.sortedByDescending { it.time }?.let { ArrayList(it) })
            InboxSort.UNREAD -> current.copy(messages = messages?.sortedBy { it.read }?.let { ArrayList(it) })
            else -> return
        }
    }

    /**
     * Counts entries whose read flag is false. It reads the public LiveData, which is the same
     * object as the private one, so it sees values just set.
     */
    private fun updateUnreadCount(){
        val messages = indexMessageResult.value?.messages
        val count = if(messages != null && messages.isNotEmpty())
            messages.count { !it.read }
        else
            0

        _unreadCount.value = count
    }

    fun deleteMessage(message: Message?) {
        // A null message returns here before any state changes.
        message ?: return
        // Loading is published before the request so observers can show progress until the
        // coroutine sets success or error.
        _deleteMessageResult.value = DeleteMessageResult(loading = true)
        viewModelScope.launch {
            val result = inboxDomainManager.deleteMessages(
                DeleteParams(
                    target_id = UserSession.user?.userId ?: "",
                    message_id = message.id,
                )
            )
            val error = result.error
            if (error == null) {
                _deleteMessageResult.value = DeleteMessageResult(success = true)
                // filter removes every element equal to the message, not just the first, and keeps
                // the remaining order, so no re-sort is needed.
                val messages = _indexMessageResult.value?.messages?.filter { it != message }
                _indexMessageResult.value = _indexMessageResult.value?.copy(
                    messages = messages
                )

                // The deleted message may have been unread, so the count is recomputed from the
                // shortened list.
                updateUnreadCount()

            } else {
                _deleteMessageResult.value = DeleteMessageResult(error = error)
            }
        }
    }


    fun getMessages() {
        viewModelScope.launch {
            // Only the flag changes, so the previous messages stay visible while the request runs.
            _indexMessageResult.value = _indexMessageResult.value?.copy(
                loading = true
            )
            val result = inboxDomainManager.getMessages(
                GetMessagesParams(
                    target_id = UserSession.user?.userId ?: "",
                )
            )
            val error = result.error
            if (error == null) {
                val value = result.value
                val data = mutableListOf<Message>()

                value?.apply {
                    // The response is a list of lists flattened into one list. Entries whose
                    // display_on_client is false or null are dropped.
                    forEach { response ->
                        response.forEach { message ->
                            if (message.display_on_client == true){
                                data.add(message.toMessage())
                            }
                        }
                    }
                }

                // An empty success leaves messages null and sets empty, so the count drops to
                // zero.
                if (data.isEmpty()) {
                    _indexMessageResult.value = IndexMessageResult(
                        empty = true
                    )
                    updateUnreadCount()
                } else {
                    _indexMessageResult.value = IndexMessageResult(
                        messages = data
                    )
                    // The count is taken before sorting, and sorting never changes it.
                    updateUnreadCount()
                    filterMessages()
                }
            } else {
                // The whole result is replaced, so earlier messages are cleared when loading
                // fails.
                _indexMessageResult.value = IndexMessageResult(error = error)
            }
        }
    }


    fun readMessage(message: Message) {
        // Messages already marked read skip the network call.
        if (message.read) return
        val index = indexMessageResult.value?.messages?.indexOf(message) ?: -1
        // The index only confirms the message is still in the list; it is not used after this
        // check.
        if (index != -1) {
            viewModelScope.launch {
                val result = inboxDomainManager.markRead(
                    MarkReadParams(
                    target_id = UserSession.user?.userId ?: "",
                    message_id = message.id
                ))
                if(result.error == null){
                    val messages = indexMessageResult.value?.messages
                    // The message object is changed in place and indexMessageResult is not
                    // reassigned, so only unreadCount emits a new value.
                    messages?.firstOrNull { it == message }?.let {
                        it.read = true
                    }

                    updateUnreadCount()
                }
            }
        }
    }


    fun resetDeleteMessageResult() {
        _deleteMessageResult.value = DeleteMessageResult(false, null, null)
    }

    fun resetScrollTop(){
        _scrollTop.value = false
    }

    /**
     * Choosing the current sort again does nothing. Otherwise scrollTop goes true until the view
     * calls resetScrollTop.
     */
    fun updateSort(sort: InboxSort){
        if(sort != _currentSort.value){
            _currentSort.value = sort
            filterMessages()
            _scrollTop.value = true
        }
    }

}

/**
 * Parses the JSON string in message with Gson. Malformed JSON is caught and logged, which leaves
 * the title, preview and detail null. insert_timestamp is in seconds and becomes milliseconds, so
 * 1700 gives 1700000. A missing timestamp gives 0, and a missing id gives "".
 */
fun GetMessagesResponse.toMessage(): Message {
    val messageJson = try {
        Gson().fromJson(this.message, MessageJson::class.java)
    } catch (e: Exception){
        e.printStackTrace()
        null
    }

    return Message(
        id = this.message_id ?: "",
        inboxTitle = messageJson
            ?.inboxMessage
            ?.preview
            ?.title,
        inboxMessage = messageJson
            ?.inboxMessage
            ?.preview
            ?.message,
        inboxDetail = messageJson
            ?.inboxMessage
            ?.view
            ?.message,
        time = (this.insert_timestamp ?: 0L) * 1000,
        isRead = this.is_read,
        callerId = this.caller_message_id
    )
}
