/*
 * Declares a single injection method that takes a PrePortInIntroductionFragment instance.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface PrePortInIntroductionFragment_GeneratedInjector {
  void injectPrePortInIntroductionFragment(
      PrePortInIntroductionFragment prePortInIntroductionFragment);
}
