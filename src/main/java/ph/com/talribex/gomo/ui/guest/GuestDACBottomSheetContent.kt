/*
 * Builds the guest filter bottom sheet by passing view-model and state values into
 * BottomSheetContent in FILTER mode. Its callbacks are routed back to the view model, the sheet
 * state and the caller's listeners. State values are read with .value during composition, so
 * changes to currentSelectedOffer or contentUiState cause a recomposition with fresh arguments.
 * Cancel and apply each go through a helper that receives the view model, the coroutine scope and
 * the sheet state.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.feedback.ScreenItem
import app.offer.DacOfferItemState
import app.offer.FilterAction
import app.offer.FilterOptions
import ph.com.talribex.gomo.ui.mocreds.BottomSheetContent
import ph.com.talribex.gomo.ui.mocreds.FilterDacUiState
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

/**
 * currentSelectedOffer is shared mutable state: the confirm handler unchecks the stored offer, if
 * there is one, before calling onOfferConfirmClickListener, and the value itself is never
 * reassigned here.
 */
class GuestDACBottomSheetContent(
    private val moCredsViewModel: MoCredsViewModel,
    private val strapiViewModel: StrapiViewModel,
    private val currentSelectedOffer: MutableState<DacOfferItemState?>,
    private val onOfferConfirmClickListener: () -> Unit,
    private val onLinkClickListener: (String) -> Unit,
    private val contentUiState: State<FilterDacUiState>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
    ) {

        /**
         * The columnScope argument is not used inside the body.
         */
        @Composable
        operator fun invoke(columnScope: ColumnScope) {
            // Category chips keep the iteration order of filterCategories, with one ScreenItem per
            // category. Confirm ignores its action argument and only calls the listener, and the
            // terms and data-offer callbacks do nothing.
            BottomSheetContent(
                moCredsViewModel = moCredsViewModel,
                strapiViewModel = strapiViewModel,
                bottomSheetType = FilterAction.FILTER,
                currentSelectedOffer = currentSelectedOffer.value,
                categoryChips = moCredsViewModel.filterCategories
                    .toList()
                    .map { category -> ScreenItem(category) },
                sortingChips = FilterOptions.sortOptions,
                selectedCategoryChip = contentUiState.value.categoryChip,
                selectedSortingChip = contentUiState.value.sortingChip,
                balancesUiState = moCredsViewModel.balancesUiState.value,
                onCancel = {
                    closeBottomSheetAndCancelSelectedFilter(moCredsViewModel, scope, modalBottomSheetState)
                },
                onReplaceCategoryChip = { categoryChip ->
                    moCredsViewModel.tempUpdateSelectedCategoryChip(categoryChip)
                },
                onReplaceSortingChip = { sortingChip ->
                    moCredsViewModel.tempUpdateSelectedSortingChip(sortingChip)
                },
                onConfirmClicked = { actionToPerform ->
                    currentSelectedOffer.value?.setChecked(false)
                    onOfferConfirmClickListener()
                },
                onApplyFilter = {
                    closeBottomSheetAndApplyFilter(moCredsViewModel, scope, modalBottomSheetState)
                },
                onTermsClickedListener = {},
                onGotoDataOfferListener = {},
                onLinkClickListener = onLinkClickListener
            )
        }
}
