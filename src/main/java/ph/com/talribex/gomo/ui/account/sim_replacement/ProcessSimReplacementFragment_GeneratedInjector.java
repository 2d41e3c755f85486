/*
 * Declares the single hook through which a ProcessSimReplacementFragment receives its injected
 * dependencies.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement;

public interface ProcessSimReplacementFragment_GeneratedInjector {
  void injectProcessSimReplacementFragment(
      ProcessSimReplacementFragment processSimReplacementFragment);
}
