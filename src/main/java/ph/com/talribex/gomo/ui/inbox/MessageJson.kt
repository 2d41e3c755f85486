/*
 * Wraps one nullable InboxMessage in a data class.
 */
package ph.com.talribex.gomo.ui.inbox

data class MessageJson(
    val inboxMessage: InboxMessage?,
)
