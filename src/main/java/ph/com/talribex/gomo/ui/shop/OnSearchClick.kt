/*
 * Wraps the search callback so it runs only when the offer feed is not loading and holds a
 * non-null feed.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.State

internal class OnSearchClick(
    private val onSearchClick: () -> Unit,
    private val offerFeedUiState: State<OfferFeedUiState>
) : () -> Unit {

    override fun invoke() {
        if (!offerFeedUiState.value.loading && offerFeedUiState.value.offerFeed != null) {
            onSearchClick.invoke()
        }
    }
}
