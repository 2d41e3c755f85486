/*
 * Three outcomes of enabling biometrics, each set by the view model.
 */
package ph.com.talribex.gomo.ui.biometric

enum class EnableBiometricResult {
    SUCCESS, FAILED, ERROR
}
