/*
 * Dismisses the gift dialog by setting its flag to false, then has the view model reload the gift
 * preference.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel

class HomeScreen1_2_4(
    private val giftViewModel: PriladexViewModel,
    private val showGiftDialog: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        showGiftDialog.value = false
        giftViewModel.loadGiftPreference()
    }
}
