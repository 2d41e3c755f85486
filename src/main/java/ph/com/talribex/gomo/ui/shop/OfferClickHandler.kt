/*
 * Routes a click on an offer to one of two paths. Data-roaming offers pass only their offer ID to
 * a callback. Any other offer is stored in shared Compose state, and then a modal bottom sheet is
 * opened through the given coroutine scope.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDataRoaming

@OptIn(ExperimentalMaterialApi::class)
internal class OfferClickHandler(
    private val onRoamingOfferItemClick: (String) -> Unit,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (OfferItem) -> Unit {

    override fun invoke(offerItem: OfferItem) {
        if (offerItem.isDataRoaming) {
            onRoamingOfferItemClick.invoke(offerItem.offerID)
        } else {
            // The offer is written before showBottomSheet runs, so the state already holds it when
            // the sheet opens.
            clickedDataOffer.value = offerItem
            showBottomSheet(scope, modalBottomSheetState)
        }
    }
}
