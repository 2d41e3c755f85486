/*
 * Snapshot of the inbox list state: the loading flag, the error, the empty marker and the
 * messages.
 */
package ph.com.talribex.gomo.ui.inbox

import ph.com.talribex.common.errors.GeneralError

data class IndexMessageResult(
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val empty: Boolean? = false,
    val messages: List<Message>? = null
)
