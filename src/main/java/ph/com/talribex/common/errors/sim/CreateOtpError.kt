/*
 * Create-OTP failures, grouped by nested sealed subclasses so that callers can match a whole
 * group, such as every port-in case, with one `is` check.
 */
package ph.com.talribex.common.errors.sim

sealed class CreateOtpError {
    object NoInternet : CreateOtpError()
    object Timeout : CreateOtpError()
    object GeneralError : CreateOtpError()
    object IsInvalidMsisdn : CreateOtpError()
    object SimExpired : CreateOtpError()
    object OnlySimReplacement : CreateOtpError()
    /**
     * Extends InternalOtpError rather than CreateOtpError directly, so an `is InternalOtpError`
     * check also matches it.
     */
    object OtpGenerateLimit: InternalOtpError()
    sealed class InternalOtpError : CreateOtpError() {
        object NotSimReplacement : InternalOtpError()
    }
    /**
     * SCR-specific failures; both cases are still CreateOtpError through this parent.
     */
    sealed class SCROtpError : CreateOtpError() {
        object AlreadyRegistered : SCROtpError()
        object Terminated : SCROtpError()
    }
    sealed class PortInOtpError : CreateOtpError() {
        object PrePortInHasNotApplication : PortInOtpError()
        object AlreadyPortIn : PortInOtpError()
        object BlockGomoUser : PortInOtpError()
    }
    object OSSGomoGeneralError : CreateOtpError()
    object CreateOtpLocked: CreateOtpError()
    object IccidNotFound : CreateOtpError()
    object UpdateEmailOtpLocked: CreateOtpError()
    object OtpRegeneratePeriodLimit: CreateOtpError()
}
