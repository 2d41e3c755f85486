/*
 * Declares the single hook through which an UpdatePinFragment receives its injected dependencies.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

public interface UpdatePinFragment_GeneratedInjector {
  void injectUpdatePinFragment(UpdatePinFragment updatePinFragment);
}
