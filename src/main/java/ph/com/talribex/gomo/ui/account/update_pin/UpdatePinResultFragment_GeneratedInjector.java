/*
 * Declares the single hook through which an UpdatePinResultFragment receives its injected
 * dependencies.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

public interface UpdatePinResultFragment_GeneratedInjector {
  void injectUpdatePinResultFragment(UpdatePinResultFragment updatePinResultFragment);
}
