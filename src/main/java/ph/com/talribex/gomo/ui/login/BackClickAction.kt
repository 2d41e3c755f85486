/*
 * Function object that forwards each invocation to the supplied back-click callback.
 */
package ph.com.talribex.gomo.ui.login

class BackClickAction(private val onBackClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClickListener()
    }
}
