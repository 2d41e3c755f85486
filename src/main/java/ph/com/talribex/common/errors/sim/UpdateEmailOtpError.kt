/*
 * Update-email OTP failures, limited to connectivity, timeout and a general fallback.
 */
package ph.com.talribex.common.errors.sim

sealed class UpdateEmailOtpError{
    object NoInternet : UpdateEmailOtpError()
    object Timeout : UpdateEmailOtpError()
    object GeneralError : UpdateEmailOtpError()
}
