/*
 * Click action that forwards each call to the inbox navigation callback.
 */
package ph.com.talribex.gomo.ui.home

class InboxClickAction(private val onGoInboxScreen: () -> Unit): () -> Unit {
    override fun invoke() {
        onGoInboxScreen()
    }
}
