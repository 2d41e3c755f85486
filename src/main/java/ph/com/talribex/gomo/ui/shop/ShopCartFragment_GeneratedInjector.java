/*
 * Declares one injection method that takes a ShopCartFragment; each implementing component decides
 * what it supplies.
 */
package ph.com.talribex.gomo.ui.shop;

public interface ShopCartFragment_GeneratedInjector {
  void injectShopCartFragment(ShopCartFragment fragment);
}
