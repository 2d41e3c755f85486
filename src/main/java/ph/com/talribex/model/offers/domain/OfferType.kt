package ph.com.talribex.model.offers.domain

/**
 * The kind of offer a how-to-use text is looked up for.
 */
enum class OfferType {
    PRILADEX
}
