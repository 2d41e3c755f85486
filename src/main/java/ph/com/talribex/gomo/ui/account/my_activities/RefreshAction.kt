/*
 * Wraps a call to the top-level refresh function as a callback with no arguments. The coroutine
 * scope, refreshing flag, both view models and the current filter state are captured up front, and
 * the callback can be invoked repeatedly.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel

internal class RefreshAction(
    private val scope: CoroutineScope,
    private val refreshing: MutableState<Boolean>,
    private val viewModel: MyActivitiesViewModel,
    private val myReferralViewModel: MyReferralViewModel,
    private val filter: State<MyActivitiesFilter?>
) : Function0<Unit> {
    override fun invoke() {
        refresh(scope, refreshing, viewModel, myReferralViewModel, filter)
    }
}
