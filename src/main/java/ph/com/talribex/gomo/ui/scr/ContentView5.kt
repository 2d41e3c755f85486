/*
 * Suffix callback object that ignores its argument and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.gomo.ui.common.account.Suffix

object ContentView5 : (Suffix) -> Unit {
    override fun invoke(it: Suffix) {

    }
}
