/*
 * Declares the one method that injects dependencies into a given VerifyLoginOtpFragment.
 */
package ph.com.talribex.gomo.ui.login;

public interface VerifyLoginOtpFragment_GeneratedInjector {
  void injectVerifyLoginOtpFragment(VerifyLoginOtpFragment verifyLoginOtpFragment);
}
