/*
 * Declares one injection method that takes an OfferCheckoutFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface OfferCheckoutFragment_GeneratedInjector {
  void injectOfferCheckoutFragment(OfferCheckoutFragment fragment);
}
