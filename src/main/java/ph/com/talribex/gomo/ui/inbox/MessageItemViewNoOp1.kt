/*
 * Message callback that ignores its argument and does nothing when invoked.
 */
package ph.com.talribex.gomo.ui.inbox

private object MessageItemViewNoOp1 : (Message) -> Unit {
    override fun invoke(message: Message) = Unit
}
