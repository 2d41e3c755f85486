/*
 * Declares one entry point that takes an InputMsisdnFragment instance to be injected.
 */
package ph.com.talribex.gomo.ui.otp;

public interface InputMsisdnFragment_GeneratedInjector {
  void injectInputMsisdnFragment(InputMsisdnFragment inputMsisdnFragment);
}
