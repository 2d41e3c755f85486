/*
 * Immutable offer-feed screen state; defaults mean not loading, no feed, no error, and not empty.
 */
package ph.com.talribex.gomo.ui.shop

import app.checkout.CheckoutState
import ph.com.talribex.common.errors.GeneralError

data class OfferFeedUiState(
    val loading: Boolean = false,
    val offerFeed: CheckoutState? = null,
    val error: GeneralError? = null,
    val isEmpty: Boolean = false,
)
