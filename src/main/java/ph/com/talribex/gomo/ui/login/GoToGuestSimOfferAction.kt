/*
 * Function object that forwards each invocation to the supplied goToGuestSimOffer callback.
 */
package ph.com.talribex.gomo.ui.login

class GoToGuestSimOfferAction(private val goToGuestSimOffer: () -> Unit) : () -> Unit {
    override fun invoke() {
        goToGuestSimOffer()
    }
}
