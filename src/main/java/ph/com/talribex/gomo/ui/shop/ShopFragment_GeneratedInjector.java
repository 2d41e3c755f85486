/*
 * Declares one injection method that takes a ShopFragment; each implementing component decides
 * what the call supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface ShopFragment_GeneratedInjector {
  void injectShopFragment(ShopFragment fragment);
}
