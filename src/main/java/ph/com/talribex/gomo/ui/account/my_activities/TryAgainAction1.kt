/*
 * Retry action that hands both view models and the filter state to
 * MyActivitiesScreenHelpers.tryAgain.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.compose.runtime.State
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel

class TryAgainAction1 : () -> Unit {
    constructor(viewModel: MyActivitiesViewModel, myReferralViewModel: MyReferralViewModel, filterState: State<MyActivitiesFilter?>) {
        this.viewModel = viewModel
        this.myReferralViewModel = myReferralViewModel
        this.filterState = filterState
    }

    private final val viewModel: MyActivitiesViewModel
    private final val myReferralViewModel: MyReferralViewModel
    private final val filterState: State<MyActivitiesFilter?>
    final override fun invoke() {
        // The State object itself is passed, not a copy of its value, so any read in the helper
        // sees the filter current at click time.
        MyActivitiesScreenHelpers.tryAgain(viewModel, myReferralViewModel, filterState)
    }
}
