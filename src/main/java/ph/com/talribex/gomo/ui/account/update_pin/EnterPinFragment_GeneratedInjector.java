/*
 * Declares the single hook through which an EnterPinFragment receives its injected dependencies.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

public interface EnterPinFragment_GeneratedInjector {
  void injectEnterPinFragment(EnterPinFragment enterPinFragment);
}
