/*
 * Click handler that forwards each invocation to the guest SIM offer navigation callback.
 */
package ph.com.talribex.gomo.ui.otp

internal class GuestSimOfferClick(private val goToGuestSimOffer: () -> Unit): () -> Unit {
    override fun invoke() {
        goToGuestSimOffer()
    }
}
