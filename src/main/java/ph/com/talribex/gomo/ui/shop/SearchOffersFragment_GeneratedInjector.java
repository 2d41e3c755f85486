/*
 * Declares one injection method that takes a SearchOffersFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface SearchOffersFragment_GeneratedInjector {
  void injectSearchOffersFragment(SearchOffersFragment fragment);
}
