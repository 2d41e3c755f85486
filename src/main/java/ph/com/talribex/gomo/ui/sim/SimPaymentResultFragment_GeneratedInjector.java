/*
 * Declares one injection method that takes a SimPaymentResultFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface SimPaymentResultFragment_GeneratedInjector {
  void injectSimPaymentResultFragment(SimPaymentResultFragment fragment);
}
