/*
 * Passes a delete click straight to the supplied listener and adds nothing.
 */
package ph.com.talribex.gomo.ui.account.address

internal class DeleteAddressClick(private val onDeleteClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDeleteClickListener.invoke()
    }
}
