/*
 * Wraps a no-argument callback in a class that calls it unchanged.
 */
package ph.com.talribex.gomo.ui.shop

class SeeSimOffersHandler(private val onSeeSimOffersClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSeeSimOffersClick()
    }
}
