/*
 * Declares the hook a component calls to fill a CreateAccountFragment's injected members.
 */
package ph.com.talribex.gomo.ui.scr;

public interface CreateAccountFragment_GeneratedInjector {
  void injectCreateAccountFragment(CreateAccountFragment unused);
}
