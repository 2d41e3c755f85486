/*
 * Closed set of stateless singleton error cases; being sealed, a when over it can cover every case
 * without an else branch.
 */
package ph.com.talribex.common.errors.auth

sealed class VerifyEmailVerificationError {
    object Expired : VerifyEmailVerificationError()

    object Failed : VerifyEmailVerificationError()

    object Already : VerifyEmailVerificationError()

    object Locked : VerifyEmailVerificationError()

    object NoInternet : VerifyEmailVerificationError()

    object Timeout : VerifyEmailVerificationError()

    object General : VerifyEmailVerificationError()
}
