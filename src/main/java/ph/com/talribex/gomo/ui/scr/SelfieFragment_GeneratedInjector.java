/*
 * Declares the hook a component calls to fill a SelfieFragment's injected members.
 */
package ph.com.talribex.gomo.ui.scr;

public interface SelfieFragment_GeneratedInjector {
  void injectSelfieFragment(SelfieFragment unused);
}
