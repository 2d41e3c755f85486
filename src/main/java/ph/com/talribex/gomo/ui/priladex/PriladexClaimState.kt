/*
 * Immutable state of a reward claim, holding its outcome, server time, loading flag or redeem
 * error.
 */
package ph.com.talribex.gomo.ui.priladex

import ph.com.talribex.common.errors.priladex.RedeemRewardError

data class PriladexClaimState(
    val success: Boolean? = null,
    val serverTime: Long? = null,
    val isLoading: Boolean = false,
    val error: RedeemRewardError? = null)
