/*
 * Builds OtpViewModel.InternalOptViewModel instances. A SimDomainManager provider and an
 * OtpCountdownManager provider are stored by the constructor or create, and each get call draws
 * one value from each and forwards them to newInstance in that order.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;
import sim.SimDomainManager;

public final class OtpViewModel_InternalOptViewModel_Factory implements Provider<OtpViewModel.InternalOptViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public OtpViewModel_InternalOptViewModel_Factory(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public OtpViewModel.InternalOptViewModel get() {
    // Each call queries both providers anew, so whether several view models share a dependency
    // depends on the providers, not on this factory.
    return newInstance(simDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static OtpViewModel_InternalOptViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new OtpViewModel_InternalOptViewModel_Factory(simDomainManagerProvider, countdownManagerProvider);
  }

  /**
   * Lets callers build the view model directly from dependencies they already hold.
   */
  public static OtpViewModel.InternalOptViewModel newInstance(SimDomainManager simDomainManager,
      OtpCountdownManager countdownManager) {
    return new OtpViewModel.InternalOptViewModel(simDomainManager, countdownManager);
  }
}
