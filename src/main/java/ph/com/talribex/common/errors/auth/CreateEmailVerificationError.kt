/*
 * Lists the failures of creating an email verification: no connection, a time-out, a general
 * error, the generation limit being reached, or a lock.
 */
package ph.com.talribex.common.errors.auth

sealed class CreateEmailVerificationError {
    object NoInternet : CreateEmailVerificationError()
    object Timeout : CreateEmailVerificationError()
    object GeneralError : CreateEmailVerificationError()
    object GenerateLimit : CreateEmailVerificationError()
    object Locked : CreateEmailVerificationError()
}
