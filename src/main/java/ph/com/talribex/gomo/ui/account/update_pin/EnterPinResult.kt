/*
 * Holds one PIN-entry outcome: an optional error, a loading flag, and a success flag.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import ph.com.talribex.common.errors.auth.RegisterError

data class EnterPinResult(
    val error: RegisterError? = null,
    val loading: Boolean = false,
    var success: Boolean? = null
)
