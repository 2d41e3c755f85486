/*
 * Declares one injection method that takes a PortingFlowIntroductionFragment; each implementing
 * component decides what it supplies.
 */
package ph.com.talribex.gomo.ui.sim;

public interface PortingFlowIntroductionFragment_GeneratedInjector {
  void injectPortingFlowIntroductionFragment(PortingFlowIntroductionFragment fragment);
}
