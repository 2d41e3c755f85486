/*
 * Holds the state of a SIM registration status check, where loading and error are mutable vars.
 */
package ph.com.talribex.gomo.ui.scr

import ph.com.talribex.common.errors.GeneralError

data class CheckSimRegistrationStatusState(
    var loading: Boolean = false,
    var error: GeneralError? = null,
    val msisdnRegistered: Boolean? = null,
)
