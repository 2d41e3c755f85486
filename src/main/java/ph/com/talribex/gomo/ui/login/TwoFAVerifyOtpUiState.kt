/*
 * Immutable snapshot of OTP verification: a loading flag, an optional error, the resulting user
 * status and success.
 */
package ph.com.talribex.gomo.ui.login

import ph.com.talribex.common.errors.sim.VerifyOtpError

data class TwoFAVerifyOtpUiState(
    val loading: Boolean = false,
    val error: VerifyOtpError? = null,
    val userStatus: UserStatus? = null,
    val success: Boolean = false
)
