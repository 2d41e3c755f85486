/*
 * Renders ExpandBottomConfirm with a StrapiViewModel from viewModel(), the first test offer
 * wrapped in a DacOfferItemState with false, and a default BalancesUiState.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.mocreds.BalancesUiState
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem

val expandBottomConfirmPreview: @Composable () -> Unit = {
    ExpandBottomConfirm(viewModel<StrapiViewModel>(),
        DacOfferItemState(
            OfferItem.testItems[0],
            false
        )
        , BalancesUiState())
}
