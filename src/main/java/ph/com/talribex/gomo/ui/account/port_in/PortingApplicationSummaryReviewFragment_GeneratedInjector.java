/*
 * Declares a single injection method that takes a PortingApplicationSummaryReviewFragment instance
 * to receive its dependencies.
 */
package ph.com.talribex.gomo.ui.account.port_in;

public interface PortingApplicationSummaryReviewFragment_GeneratedInjector {
  void injectPortingApplicationSummaryReviewFragment(
      PortingApplicationSummaryReviewFragment portingApplicationSummaryReviewFragment);
}
