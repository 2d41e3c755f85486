/*
 * Builds OtpViewModel.SimCardRegistrationViewModel instances. The constructor or create stores a
 * SimDomainManager provider and an OtpCountdownManager provider; each get call pulls one value
 * from each and hands both to newInstance, which passes them on to the view model constructor in
 * that order.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;
import sim.SimDomainManager;

public final class OtpViewModel_SimCardRegistrationViewModel_Factory implements Provider<OtpViewModel.SimCardRegistrationViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public OtpViewModel_SimCardRegistrationViewModel_Factory(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public OtpViewModel.SimCardRegistrationViewModel get() {
    // Both providers are read again on every call, so whether view models share dependencies is
    // decided by the providers and not by this factory.
    return newInstance(simDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static OtpViewModel_SimCardRegistrationViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new OtpViewModel_SimCardRegistrationViewModel_Factory(simDomainManagerProvider, countdownManagerProvider);
  }

  /**
   * Can be called directly when a SimDomainManager and an OtpCountdownManager are already in hand.
   */
  public static OtpViewModel.SimCardRegistrationViewModel newInstance(
      SimDomainManager simDomainManager, OtpCountdownManager countdownManager) {
    return new OtpViewModel.SimCardRegistrationViewModel(simDomainManager, countdownManager);
  }
}
