/*
 * Declares one injection method that takes a SimOfferDetailsFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface SimOfferDetailsFragment_GeneratedInjector {
  void injectSimOfferDetailsFragment(SimOfferDetailsFragment fragment);
}
