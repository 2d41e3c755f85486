/*
 * Declares one injection method that takes a SimOffersFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface SimOffersFragment_GeneratedInjector {
  void injectSimOffersFragment(SimOffersFragment fragment);
}
