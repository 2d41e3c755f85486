/*
 * Declares the hook a component calls to fill an EnterSCRFragment's injected members.
 */
package ph.com.talribex.gomo.ui.scr;

public interface EnterSCRFragment_GeneratedInjector {
  void injectEnterSCRFragment(EnterSCRFragment unused);
}
