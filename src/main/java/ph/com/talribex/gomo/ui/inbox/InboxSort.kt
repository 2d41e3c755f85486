/*
 * Inbox sort choices, each with its display label.
 */
package ph.com.talribex.gomo.ui.inbox

enum class InboxSort(val text: String) {
    DATE(text = "Sort by Date"),
    UNREAD(text = "Unread First")
}
