/*
 * Declares a single injection method that takes a PrePortInFillApplicationFragment instance.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface PrePortInFillApplicationFragment_GeneratedInjector {
  void injectPrePortInFillApplicationFragment(
      PrePortInFillApplicationFragment prePortInFillApplicationFragment);
}
