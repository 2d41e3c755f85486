/*
 * Builds the bottom sheet's content on each recomposition from the current sheet type, selected
 * offer, balances and chip selections. It passes that data to `BottomSheetContent` along with
 * callback objects. The cancel and apply callbacks get the same sheet-type and selected-offer
 * states and the same sheet state, so both act on the same sheet. The confirm callback gets the
 * shared confirm-click flag.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feedback.ScreenItem
import app.offer.DacOfferItemState
import app.offer.FilterAction
import app.offer.FilterOptions
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

@ExperimentalMaterialApi
internal class BottomSheetContentHost(
    private val moCredsViewModel: MoCredsViewModel,
    private val strapiViewModel: StrapiViewModel,
    private val onTermsClickedListener: () -> Unit,
    private val onGotoDataOfferListener: () -> Unit,
    private val onLinkClickListener: (String) -> Unit,
    private val bottomSheetTypeDelegate: MutableState<FilterAction>,
    private val currentSelectedOfferDelegate: MutableState<DacOfferItemState?>,
    private val balancesUiStateDelegate: State<BalancesUiState>,
    private val contentUiStateDelegate: State<FilterDacUiState>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val configViewModel: ConfigViewModel,
    private val clickConfirmDelegate: MutableState<Boolean>,
) {
    /**
     * `columnScope` is accepted so the host can be called from a column-scoped slot, but the body
     * does not use it.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Reading `.value` of these Compose states inside a composable subscribes this composition
        // to them. A change to any of them reruns `invoke` and rebuilds the content.
        val bottomSheetType = bottomSheetTypeDelegate.value
        val currentSelectedOffer = currentSelectedOfferDelegate.value
        val balancesUiState = balancesUiStateDelegate.value
        // Each filter category becomes a selectable chip
        val categoryChips = moCredsViewModel.filterCategories.toList().map { ScreenItem(it) }
        // The sort chips come from the fixed `FilterOptions.sortOptions` list, not from the view
        // model. Only the category chips change with the data.
        val sortingChips = FilterOptions.sortOptions
        // The selected chips come from the content UI state, while the chip callbacks below go to
        // the view model's temp-update methods. So a tap shows up here only if the view model
        // feeds that change back into this state.
        val selectedCategoryChip = contentUiStateDelegate.value.categoryChip
        val selectedSortingChip = contentUiStateDelegate.value.sortingChip
        // The arguments are positional. Their order must match the parameter order of
        // `BottomSheetContent`, or values of the same type, such as the callbacks, could land in
        // the wrong parameter without a compile error.
        BottomSheetContent(
            moCredsViewModel,
            strapiViewModel,

            bottomSheetType,
            currentSelectedOffer,

            categoryChips,
            sortingChips,

            selectedCategoryChip,
            selectedSortingChip,

            balancesUiState,

            CancelFilterAction(
                moCredsViewModel,
                scope,
                bottomSheetTypeDelegate,
                currentSelectedOfferDelegate,
                modalBottomSheetState,
            ),
            TempCategoryChipUpdate(moCredsViewModel),
            TempSortingChipUpdate(moCredsViewModel),
            ConfirmClickHandler(
                configViewModel,
                clickConfirmDelegate
            ),
            ApplyFilterAction(
                moCredsViewModel,
                scope,
                bottomSheetTypeDelegate,
                currentSelectedOfferDelegate,
                modalBottomSheetState,
            ),
            onTermsClickedListener,
            onGotoDataOfferListener,
            onLinkClickListener,
        )
    }
}
