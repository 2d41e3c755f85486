/*
 * Immutable snapshot of OTP creation: a loading flag, an optional error, the challenge id, the
 * encoded email and success.
 */
package ph.com.talribex.gomo.ui.login

import ph.com.talribex.common.errors.sim.CreateOtpError

data class TwoFACreateOtpUiState(
    val loading: Boolean = false,
    val error: CreateOtpError? = null,
    val challengeId: String? = null,
    val encodeEmail: String? = null,
    val success: Boolean = false
)
