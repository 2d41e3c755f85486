/*
 * Declares one injection method that takes a DataOffersFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface DataOffersFragment_GeneratedInjector {
  void injectDataOffersFragment(DataOffersFragment fragment);
}
