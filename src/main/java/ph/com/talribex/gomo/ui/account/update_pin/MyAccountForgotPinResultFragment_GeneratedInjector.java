/*
 * Declares the single hook through which a MyAccountForgotPinResultFragment receives its injected
 * dependencies.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

public interface MyAccountForgotPinResultFragment_GeneratedInjector {
  void injectMyAccountForgotPinResultFragment(
      MyAccountForgotPinResultFragment myAccountForgotPinResultFragment);
}
