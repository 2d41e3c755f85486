/*
 * A callback that forwards the click straight to the supplied terms listener.
 */
package ph.com.talribex.gomo.ui.scr

internal class TermsClickAction(val onTermsClickListener: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTermsClickListener()
    }
}
