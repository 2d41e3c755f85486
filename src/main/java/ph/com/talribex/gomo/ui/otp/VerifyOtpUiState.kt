/*
 * Immutable OTP screen state whose defaults mean idle, error-free and unsuccessful;
 * isApplicationExist alone defaults to null.
 */
package ph.com.talribex.gomo.ui.otp

import ph.com.talribex.common.errors.sim.VerifyOtpError

data class VerifyOtpUiState(
    val loading: Boolean = false,
    val error: VerifyOtpError? = null,
    val success: Boolean = false,
    val userIdentifier: String = "",
    val isApplicationExist: Boolean? = null,
)
