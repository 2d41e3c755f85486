/*
 * Builds OtpViewModel.PortingViewModel instances. The constructor or create holds a
 * SimDomainManager provider and an OtpCountdownManager provider, and each get call takes one value
 * from each and passes them to newInstance in that argument order.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;
import sim.SimDomainManager;

public final class OtpViewModel_PortingViewModel_Factory implements Provider<OtpViewModel.PortingViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public OtpViewModel_PortingViewModel_Factory(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public OtpViewModel.PortingViewModel get() {
    // Both providers are asked again on every call, so sharing of the dependencies is the
    // providers' decision, not this factory's.
    return newInstance(simDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static OtpViewModel_PortingViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new OtpViewModel_PortingViewModel_Factory(simDomainManagerProvider, countdownManagerProvider);
  }

  /**
   * Usable directly when both dependencies are already available.
   */
  public static OtpViewModel.PortingViewModel newInstance(SimDomainManager simDomainManager,
      OtpCountdownManager countdownManager) {
    return new OtpViewModel.PortingViewModel(simDomainManager, countdownManager);
  }
}
