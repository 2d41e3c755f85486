/*
 * Verify-OTP failures; the SCR, internal and port-in groups declare no cases, so only
 * ForgotPinOtpError.SamePin and the top-level objects exist as values.
 */
package ph.com.talribex.common.errors.sim

sealed class VerifyOtpError {
    object VerifyOtpInvalid : VerifyOtpError()
    object VerifyOtpLocked : VerifyOtpError()
    object VerifyOtpExpire : VerifyOtpError()
    object VerifyOtpAlreadyUsed : VerifyOtpError()
    object NoInternet : VerifyOtpError()
    object Timeout : VerifyOtpError()
    object GeneralError : VerifyOtpError()
    sealed class SCROtpError : VerifyOtpError()
    sealed class InternalOtpError : VerifyOtpError()
    sealed class PortInOtpError : VerifyOtpError()
    /**
     * Nested so that `is ForgotPinOtpError` matches SamePin and any case added under it.
     */
    sealed class ForgotPinOtpError : VerifyOtpError() {
        object SamePin : ForgotPinOtpError()
    }
}
