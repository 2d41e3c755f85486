/*
 * Declares the one method through which a LoginBiometricSettingFragment gets its injected members.
 */
package ph.com.talribex.gomo.ui.biometric;

public interface LoginBiometricSettingFragment_GeneratedInjector {
  void injectLoginBiometricSettingFragment(
      LoginBiometricSettingFragment loginBiometricSettingFragment);
}
