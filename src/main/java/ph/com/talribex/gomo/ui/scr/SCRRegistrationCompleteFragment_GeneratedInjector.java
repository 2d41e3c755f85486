/*
 * Declares the hook a component calls to fill an SCRRegistrationCompleteFragment's injected
 * members.
 */
package ph.com.talribex.gomo.ui.scr;

public interface SCRRegistrationCompleteFragment_GeneratedInjector {
  void injectSCRRegistrationCompleteFragment(SCRRegistrationCompleteFragment unused);
}
