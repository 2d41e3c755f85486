/*
 * Passes the see-data-offers click to the callback given at construction.
 */
package ph.com.talribex.gomo.ui.shop

internal class ShopSeeDataOffersLambda(
    private val onSeeDataOffersClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSeeDataOffersClick()
    }
}
