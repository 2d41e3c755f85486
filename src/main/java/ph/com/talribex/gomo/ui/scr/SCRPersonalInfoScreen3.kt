/*
 * Empty no-argument callback object; invoking it has no effect.
 */
package ph.com.talribex.gomo.ui.scr

object SCRPersonalInfoScreen3 : () -> Unit {
    override fun invoke() {

    }
}
