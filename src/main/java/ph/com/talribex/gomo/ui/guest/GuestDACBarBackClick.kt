/*
 * Function object that forwards each invocation to the wrapped back-click callback.
 */
package ph.com.talribex.gomo.ui.guest

class GuestDACBarBackClick(private val onBackClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClickListener.invoke()
    }
}
