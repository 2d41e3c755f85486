/*
 * Declares the one method through which an EnableBiometricFragment receives its injected members.
 */
package ph.com.talribex.gomo.ui.biometric;

public interface EnableBiometricFragment_GeneratedInjector {
  void injectEnableBiometricFragment(EnableBiometricFragment enableBiometricFragment);
}
