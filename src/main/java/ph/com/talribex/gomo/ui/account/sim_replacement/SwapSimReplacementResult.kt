/*
 * Holds one swap state: idle while success is null, loading, succeeded, or failed with an error.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import ph.com.talribex.common.errors.GeneralError

data class SwapSimReplacementResult(
    val error: GeneralError? = null,
    val loading: Boolean = false,
    var success: Boolean? = null
)
