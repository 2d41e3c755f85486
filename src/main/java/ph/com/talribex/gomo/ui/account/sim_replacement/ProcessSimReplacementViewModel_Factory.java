/*
 * Builds ProcessSimReplacementViewModel instances from a provider of SimDomainManager. Each get
 * call fetches one manager and passes it through newInstance to the view model constructor. The
 * factory caches nothing, so the identity of each manager is decided by the provider.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement;

import javax.inject.Provider;

import sim.SimDomainManager;

public final class ProcessSimReplacementViewModel_Factory implements Provider<ProcessSimReplacementViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  public ProcessSimReplacementViewModel_Factory(
      Provider<SimDomainManager> simDomainManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
  }

  @Override
  public ProcessSimReplacementViewModel get() {
    return newInstance(simDomainManagerProvider.get());
  }

  public static ProcessSimReplacementViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider) {
    return new ProcessSimReplacementViewModel_Factory(simDomainManagerProvider);
  }

  /**
   * Static entry point for callers that already hold a SimDomainManager and need no provider.
   */
  public static ProcessSimReplacementViewModel newInstance(SimDomainManager simDomainManager) {
    return new ProcessSimReplacementViewModel(simDomainManager);
  }
}
