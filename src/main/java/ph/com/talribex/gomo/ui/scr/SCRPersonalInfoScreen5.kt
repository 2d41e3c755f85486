/*
 * Empty no-argument callback object; invoking it does nothing at all.
 */
package ph.com.talribex.gomo.ui.scr

object SCRPersonalInfoScreen5 : () -> Unit {
    override fun invoke() {

    }
}
