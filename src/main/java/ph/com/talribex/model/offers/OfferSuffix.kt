/*
 * Suffix strings that each start with a space, so they follow text directly.
 */
package ph.com.talribex.model.offers

object OfferSuffix {
    const val DATA = " Data"
    const val MINS = " Mins"
    const val SMS = " SMS"
    const val BUNDLE = " Bundle"
}
