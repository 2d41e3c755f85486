/*
 * Declares one injection method that takes a RoamingDetailsFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface RoamingDetailsFragment_GeneratedInjector {
  void injectRoamingDetailsFragment(RoamingDetailsFragment fragment);
}
