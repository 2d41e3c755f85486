/*
 * Declares one injection method that takes an OfferDetailsFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface OfferDetailsFragment_GeneratedInjector {
  void injectOfferDetailsFragment(OfferDetailsFragment fragment);
}
