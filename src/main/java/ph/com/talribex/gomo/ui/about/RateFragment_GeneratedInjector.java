/*
 * Declares one method that takes a RateFragment and fills its dependencies.
 */
package ph.com.talribex.gomo.ui.about;

public interface RateFragment_GeneratedInjector {
  void injectRateFragment(RateFragment rateFragment);
}
