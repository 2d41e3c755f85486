/*
 * Combines five Compose states into one loading flag and reads each state's current value on every
 * call, so each call reflects the latest flags.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.State
import ph.com.talribex.gomo.ui.manager.VoucherOrderUiState
import ph.com.talribex.gomo.ui.priladex.CheckRewardEligibleState

class HomeScreen1IsLoading1_1(
    private val balancesUiState: State<BalancesUiState>,
    private val voucherOrderUiState: State<VoucherOrderUiState>,
    private val dashboardGuideFlagUiState: State<EyeGuideUiState>,
    private val voucherOfferUiState: State<VoucherOfferUiState>,
    private val checkRewardEligibleState: State<CheckRewardEligibleState?>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A true flag in any of the five states makes the result true; a null eligibility state
        // counts as not loading.
        return balancesUiState.value.loading
                || voucherOrderUiState.value.loading
                || dashboardGuideFlagUiState.value.loading
                || voucherOfferUiState.value.loading
                || checkRewardEligibleState.value?.isLoading ?: false
    }
}
