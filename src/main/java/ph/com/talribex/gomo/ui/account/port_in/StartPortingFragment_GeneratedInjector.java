/*
 * Declares a single injection method that takes a StartPortingFragment instance.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface StartPortingFragment_GeneratedInjector {
  void injectStartPortingFragment(StartPortingFragment startPortingFragment);
}
