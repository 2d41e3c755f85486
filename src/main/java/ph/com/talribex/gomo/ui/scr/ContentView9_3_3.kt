/*
 * String callback object that ignores its argument and does nothing.
 */
package ph.com.talribex.gomo.ui.scr

object ContentView9_3_3 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
