/*
 * Runs onSearchClick only when the offer feed has finished loading and holds a non-null feed; in
 * any other case the click is ignored.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.State

internal class ShopSearchClickGuard(
    private val onSearchClick: () -> Unit,
    private val offerFeedUiState: State<OfferFeedUiState>
) : () -> Unit {
    override fun invoke() {
        if (!offerFeedUiState.value.loading && offerFeedUiState.value.offerFeed != null) {
            onSearchClick()
        }
    }
}
