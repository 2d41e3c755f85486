/*
 * Forwards each invocation to the wrapped listener and adds nothing of its own.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

private class ViewOwnTicketsAction(
    private val onViewOwnTicketsListener: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onViewOwnTicketsListener()
    }
}
