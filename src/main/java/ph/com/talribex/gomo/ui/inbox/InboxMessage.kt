/*
 * Pairs a message preview with its view; either may be null.
 */
package ph.com.talribex.gomo.ui.inbox

data class InboxMessage(
    val preview : PreviewMessage?,
    val view : EnhancedView?
) {

}
