/*
 * Singleton failure cases for updating a secret; being sealed, a when over them needs no else
 * branch.
 */
package ph.com.talribex.common.errors.user

sealed class UpdateSecretError {

    object OldPasswordIncorrect : UpdateSecretError()

    object SamePassword : UpdateSecretError()

    object NoInternet : UpdateSecretError()

    object General : UpdateSecretError()

    object Timeout : UpdateSecretError()
}
