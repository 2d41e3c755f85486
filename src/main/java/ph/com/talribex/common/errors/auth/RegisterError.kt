package ph.com.talribex.common.errors.auth

/**
 * Login/register failures. Need2FA carries the OTP created for the second factor.
 */
sealed class RegisterError {
    object NoInternet : RegisterError()
    object Timeout : RegisterError()
    object General : RegisterError()
    object OSSGOMOGeneral : RegisterError()
    object Unregistered : RegisterError()
    object NonGomoNumber : RegisterError()
    object PortedOut : RegisterError()
    object SimReplacement : RegisterError()
    object Terminated : RegisterError()
    object Expired : RegisterError()
    object Fraud : RegisterError()
    object AccountDeleted : RegisterError()
    data class InvalidPassword(val remainingTries: Int) : RegisterError()
    /** remainingTime is the lockout left, in milliseconds. */
    data class Blocked(val remainingTime: Long) : RegisterError()
    data class Need2FA(val createOtpStatus: CreateOtpStatus) : RegisterError()
}
