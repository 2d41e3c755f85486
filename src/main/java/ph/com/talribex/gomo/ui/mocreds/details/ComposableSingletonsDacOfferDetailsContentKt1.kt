/*
 * Renders VoucherDetailsContent from a fixed sample offer, with a StrapiViewModel supplied through
 * viewModel().
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * The lambda is kept in a field, so one instance is reused; an empty OfferItem.testItems would
 * make index 0 throw.
 */
public object ComposableSingletonsDacOfferDetailsContentKt1 {

  // Preview content built from the first test offer item
  internal val lambda1: @Composable () -> Unit = {
    VoucherDetailsContent(
      DacOfferItemState(OfferItem.testItems[0], false),
      viewModel<StrapiViewModel>()
    )
  }
}
