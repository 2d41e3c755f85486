package ph.com.talribex.common.errors.auth

import ph.com.talribex.common.errors.sim.CreateOtpError

/**
 * Result of creating an OTP: challengeId and encodedEmail are set when success is true, error
 * when it is false.
 */
data class CreateOtpStatus(
    val success: Boolean,
    val error: CreateOtpError? = null,
    val challengeId: String? = null,
    val encodedEmail: String? = null
)
