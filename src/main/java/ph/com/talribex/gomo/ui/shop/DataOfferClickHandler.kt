/*
 * Handles a tap on a data offer by storing it in shared Compose state and then opening the modal
 * bottom sheet through the package-level showBottomSheet helper.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.model.offers.domain.OfferItem

class DataOfferClickHandler(
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val scope: CoroutineScope,
    private val shopViewModel: ShopViewModel,
    private val modalBottomSheetState: ModalBottomSheetState
) : (OfferItem) -> Unit {
    override fun invoke(offer: OfferItem) {
        // The offer is set before the sheet opens, so clickedDataOffer already holds the tapped
        // offer when showBottomSheet runs.
        clickedDataOffer.value = offer
        showBottomSheet(scope, shopViewModel, modalBottomSheetState)
    }
}
