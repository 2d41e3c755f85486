/*
 * Declares a single injection method that takes a PortingStatusFragment instance.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface PortingStatusFragment_GeneratedInjector {
  void injectPortingStatusFragment(PortingStatusFragment portingStatusFragment);
}
