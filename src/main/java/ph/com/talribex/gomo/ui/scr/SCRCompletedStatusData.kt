/*
 * Holds SCR status fetch state; the defaults mean not loading, no result yet and no error.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.common.errors.scr.GetSCRStatusError

data class SCRCompletedStatusData(
    val loading: Boolean = false,
    val scrCompleted: Boolean? = null,
    val error: GetSCRStatusError? = null,
)
