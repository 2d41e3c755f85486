/*
 * Declares a single injection method that takes a PrePortInApplicationSummaryReviewFragment
 * instance to receive its dependencies.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface PrePortInApplicationSummaryReviewFragment_GeneratedInjector {
  void injectPrePortInApplicationSummaryReviewFragment(
      PrePortInApplicationSummaryReviewFragment prePortInApplicationSummaryReviewFragment);
}
