/*
 * Gender callback object that ignores its argument and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender

object ContentView3 : (Gender) -> Unit {
    override fun invoke(it: Gender) {

    }
}
