/*
 * Declares the one method that injects dependencies into a given LoginFragment.
 */
package ph.com.talribex.gomo.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
