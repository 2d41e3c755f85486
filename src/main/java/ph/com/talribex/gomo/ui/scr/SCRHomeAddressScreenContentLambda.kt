/*
 * Holds the home address screen's data, navigation callbacks and sheet state, and when invoked
 * hands them all to ContentView. The same view model and both MutableState holders go to each of
 * the three SCRHomeAddressScreen4_2_x objects, so a change one makes to either state is seen by
 * the others.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress

/**
 * Content of the home address screen: renders [ContentView] with the given address,
 * navigation callbacks and the actions that drive the choice and bottom sheets.
 */
class SCRHomeAddressScreenContentLambda (
    private val homeAddress : HomeAddress,
    private val showGotoReview : Boolean,
    private val onNextClickListener: () -> Unit,
    private val onPreviousClickListener: () -> Unit,
    private val onGotoReviewClickListener: () -> Unit,
    private val queryAddressInfoViewModel: AddressInfoViewModel,
    private val showChoiceSheetState: MutableState<Boolean>,
    private val showBottomSheetTypeState: MutableState<HomeAddressBottomSheetType>
){
    @Composable
    operator fun invoke(){
        // Arguments are passed by position, so their order must match ContentView's parameters.
        ContentView(homeAddress,
            showGotoReview,
            onNextClickListener,
            onPreviousClickListener,
            onGotoReviewClickListener,
            SCRHomeAddressScreen4_2_1(
                queryAddressInfoViewModel= queryAddressInfoViewModel,
                showChoiceSheetState= showChoiceSheetState,
                showBottomSheetTypeState= showBottomSheetTypeState),
            SCRHomeAddressScreen4_2_2(homeAddress, queryAddressInfoViewModel, showChoiceSheetState, showBottomSheetTypeState),
            SCRHomeAddressScreen4_2_3(homeAddress, queryAddressInfoViewModel, showChoiceSheetState, showBottomSheetTypeState)
        )

    }
}
