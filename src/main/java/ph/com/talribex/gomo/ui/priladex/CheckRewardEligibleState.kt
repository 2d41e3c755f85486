/*
 * Immutable snapshot of a reward-eligibility check, holding the fetched result and status, a
 * loading flag or an error, all empty by default.
 */
package ph.com.talribex.gomo.ui.priladex

import ph.com.talribex.common.errors.priladex.CheckRewardEligibleError
import ph.com.talribex.model.priladex.Result

data class CheckRewardEligibleState(
        val result: Result? = null,
        val priladexStatus: PriladexStatus? = null,
        val isLoading: Boolean = false,
        val error: CheckRewardEligibleError? = null
)
