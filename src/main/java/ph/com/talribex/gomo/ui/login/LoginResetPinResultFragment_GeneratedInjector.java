/*
 * Declares the one method that injects dependencies into a given LoginResetPinResultFragment.
 */
package ph.com.talribex.gomo.ui.login;

public interface LoginResetPinResultFragment_GeneratedInjector {
  void injectLoginResetPinResultFragment(LoginResetPinResultFragment loginResetPinResultFragment);
}
