/*
 * Callback that updates the dashboard guide flag and reports bottom navigation as on, then decides
 * whether the gift dialog should show.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import gift.GiftDialogStatus

internal class GiftDialogCheck(
    private val homeViewModel: HomeViewModel,
    private val showGift: Boolean,
    private val giftDialogStatus: State<GiftDialogStatus?>,
    private val showGiftDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        homeViewModel.updateDashboardGuideFlag()
        homeViewModel.onBottomNavStateChange(true)
        val status = giftDialogStatus.value
        val isChecked = checkGiftDialogStatus(status?.userList)
        // The dialog shows only if gifts are enabled and the check fails. A null status passes a
        // null user list.
        showGiftDialog.value = showGift && !isChecked
    }
}
