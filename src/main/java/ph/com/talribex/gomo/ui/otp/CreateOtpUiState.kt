/*
 * Immutable snapshot of loading, error, reference ID and success for creating an OTP.
 */
package ph.com.talribex.gomo.ui.otp

import ph.com.talribex.common.errors.sim.CreateOtpError

data class CreateOtpUiState(
    val loading: Boolean = false,
    val error: CreateOtpError? = null,
    val referenceId: String? = null,
    val success: Boolean = false
)
