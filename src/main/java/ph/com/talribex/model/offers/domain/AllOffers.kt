/*
 * Carries four lists of offer items together as one value, compared field by field.
 */
package ph.com.talribex.model.offers.domain

data class AllOffers(
    val allOffers: List<OfferItem>,
    val simOffers: List<OfferItem>,
    val dataOffers: List<OfferItem>,
    val dacOffers: List<OfferItem>
)
