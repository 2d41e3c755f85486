/*
 * Declares one injection method that takes a CheckoutFragment; each implementing component decides
 * what the call supplies to it.
 */
package ph.com.talribex.gomo.ui.shop;

public interface CheckoutFragment_GeneratedInjector {
  void injectCheckoutFragment(CheckoutFragment fragment);
}
