/*
 * Declares one injection method that takes an OfferGuideFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface OfferGuideFragment_GeneratedInjector {
  void injectOfferGuideFragment(OfferGuideFragment fragment);
}
