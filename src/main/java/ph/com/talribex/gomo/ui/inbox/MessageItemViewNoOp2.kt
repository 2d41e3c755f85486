/*
 * Another Message callback whose invoke ignores the message and returns Unit.
 */
package ph.com.talribex.gomo.ui.inbox

private object MessageItemViewNoOp2 : (Message) -> Unit {
    override fun invoke(message: Message) = Unit
}
