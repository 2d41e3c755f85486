package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.Composable
import app.offer.DacOfferItemState
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * Holds one preview lambda. Callbacks are no-ops and the mobile number is empty; testItems[0]
 * requires a non-empty list.
 */
public object ComposableSingletonsDacOfferDetailsScreenKt1 {

  // Preview screen built from the first test offer item with no-op callbacks
  internal val lambda1: @Composable () -> Unit = {
    VoucherDetailsScreen(
      DacOfferItemState(OfferItem.testItems[0], false),
      howToUse = "",
      onBackClickedListener = {},
      onAvailClickListener = {},
      onEyeGuideFinished = {}
    )
  }
}
