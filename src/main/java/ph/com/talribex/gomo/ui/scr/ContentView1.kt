/*
 * Empty no-argument callback object; invoking it has no effect.
 */
package ph.com.talribex.gomo.ui.scr

object ContentView1 : () -> Unit {
    override fun invoke() {

    }
}
