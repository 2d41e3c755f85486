/*
 * Declares one injection method that takes a TransferAndBuyFragment; each implementing component
 * decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface TransferAndBuyFragment_GeneratedInjector {
  void injectTransferAndBuyFragment(TransferAndBuyFragment fragment);
}
