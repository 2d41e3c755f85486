/*
 * Declares one injection method that takes an OfferListFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface OfferListFragment_GeneratedInjector {
  void injectOfferListFragment(OfferListFragment fragment);
}
