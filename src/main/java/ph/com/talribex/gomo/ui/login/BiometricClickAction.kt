/*
 * Function object that forwards each invocation to the supplied biometric-click callback.
 */
package ph.com.talribex.gomo.ui.login

class BiometricClickAction(private val onBiometricClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBiometricClicked()
    }
}
