/*
 * String callback that accepts any input and does nothing with it.
 */
package ph.com.talribex.gomo.ui.shop

private object OfferCardIgnoreString : (String) -> Unit {
    override fun invoke(_input: String) {
        // Ignored
    }
}
