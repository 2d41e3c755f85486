/*
 * UI state for loading the OTP configuration. Its defaults are an InternalOtpConfig, loading set
 * to false and no error message.
 */
package ph.com.talribex.gomo.ui.otp

import ph.com.talribex.model.otp.InternalOtpConfig
import ph.com.talribex.model.otp.OtpConfig

data class OtpConfigUiState(
    val otpConfig: OtpConfig = InternalOtpConfig(),
    val loading: Boolean = false,
    val errorMsg: String? = null
)
