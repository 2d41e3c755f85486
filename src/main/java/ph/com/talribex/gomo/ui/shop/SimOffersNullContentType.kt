/*
 * Returns null for any input, so every item gets no content type.
 */
package ph.com.talribex.gomo.ui.shop

object SimOffersNullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
