/*
 * Holds a callback for adding an address that does nothing when invoked.
 */
package ph.com.talribex.gomo.ui.account.address

val onAddClickListener: () -> Unit = {
}
