/*
 * Declares the hook a component calls to fill an SCRVerifiedFragment's injected members.
 */
package ph.com.talribex.gomo.ui.scr;

public interface SCRVerifiedFragment_GeneratedInjector {
  void injectSCRVerifiedFragment(SCRVerifiedFragment unused);
}
