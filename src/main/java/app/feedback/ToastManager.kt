/*
 * Keeps a process-wide list of pending toasts in a state flow. Each call appends one message that
 * carries either a string resource id or raw text. The message id is the high 64 bits of a random
 * UUID.
 */
package app.feedback

import androidx.annotation.StringRes
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object ToastManager {
    val messages = MutableStateFlow<List<ToastMessage>>(emptyList())

    fun showToast(@StringRes messageId: Int) {
        // update retries its lambda when writes race, so appends from several threads are not
        // lost.
        messages.update {
            val newMessage =
                ToastMessage(
                    id = UUID.randomUUID().mostSignificantBits, messageId = messageId, messageText = null
                )
            it + newMessage
        }
    }

    fun showToastText(messageText: String) {
        messages.update {
            val newMessage =
                ToastMessage(
                    id = UUID.randomUUID().mostSignificantBits, messageId = -1, messageText = messageText
                )
            it + newMessage
        }
    }
}
