/*
 * Supplies a no-argument callback object whose invoke performs no action.
 */
package ph.com.talribex.gomo.ui.scr

object SCRHomeAddressHandleNextButtonClick1 : () -> Unit {
    override fun invoke() {

    }
}
