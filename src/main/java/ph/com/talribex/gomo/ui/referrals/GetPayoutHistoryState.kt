/*
 * Holds the loading flag, optional error and two optional payout lists for one payout history
 * request.
 */
package ph.com.talribex.gomo.ui.referrals

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.referral.response.Payout

/**
 * Loading and error can be changed in place, but the lists are read-only and need copy() to
 * replace.
 */
data class GetPayoutHistoryState(
    var loading: Boolean = false,
    var error: GeneralError? = null,
    val referralList: List<Payout>? = null,
    val rewardList: List<Payout>? = null
)
