/*
 * Immutable state for one delete action: a loading flag, an optional GeneralError, and a nullable
 * success flag that defaults to false.
 */
package ph.com.talribex.gomo.ui.inbox

import ph.com.talribex.common.errors.GeneralError

data class DeleteMessageResult(
    val loading: Boolean = false,
    val error: GeneralError? = null,
    val success: Boolean? = false
)
