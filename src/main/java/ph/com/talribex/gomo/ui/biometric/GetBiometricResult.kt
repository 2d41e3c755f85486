/*
 * Outcome of reading biometrics: Success carries the Account, while Failed and Error carry
 * nothing.
 */
package ph.com.talribex.gomo.ui.biometric

sealed class GetBiometricResult {
    class Success(val account: Account) : GetBiometricResult()
    object Failed : GetBiometricResult()
    object Error : GetBiometricResult()
}
