/*
 * Wraps an offer-id click callback in a class that forwards the id unchanged.
 */
package ph.com.talribex.gomo.ui.shop

class SimOfferItemClickHandler(private val onSimOfferItemClick: (String) -> Unit) : (String) -> Unit {
    override fun invoke(offerId: String) {
        onSimOfferItemClick(offerId)
    }
}
