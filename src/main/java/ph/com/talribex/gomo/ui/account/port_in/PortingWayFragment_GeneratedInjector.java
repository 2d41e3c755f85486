/*
 * Declares a single injection method that takes a PortingWayFragment instance.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface PortingWayFragment_GeneratedInjector {
  void injectPortingWayFragment(PortingWayFragment portingWayFragment);
}
