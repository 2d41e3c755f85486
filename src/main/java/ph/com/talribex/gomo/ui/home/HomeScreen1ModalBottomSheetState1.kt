/*
 * Reacts to a requested bottom sheet change: a move to Hidden restores the bottom navigation, and
 * every change is accepted.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.material.ModalBottomSheetValue

class HomeScreen1ModalBottomSheetState1(
    private val homeViewModel: HomeViewModel
) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(modalBottomSheetValue: ModalBottomSheetValue): Boolean {
        if (modalBottomSheetValue == ModalBottomSheetValue.Hidden)
            homeViewModel.onBottomNavStateChange(true)
        return true
    }
}
