/*
 * Date callback object that ignores the given date and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

import java.util.Date

object ContentView4 : (Date) -> Unit {
    override fun invoke(it: Date) {

    }
}
