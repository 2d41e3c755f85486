/*
 * Supplies a String callback that ignores its argument and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

object SCRHomeAddressContentView5 : (String) -> Unit {
    override fun invoke(value: String) {

    }
}
