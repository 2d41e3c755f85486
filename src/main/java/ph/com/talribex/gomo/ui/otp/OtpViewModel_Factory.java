/*
 * Builds OtpViewModel instances from two Providers. The constructor or create stores them, and
 * each get call pulls a SimDomainManager and an OtpCountdownManager from them and passes both to
 * newInstance, which calls the view model's constructor.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;
import sim.SimDomainManager;

public final class OtpViewModel_Factory implements Provider<OtpViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public OtpViewModel_Factory(Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public OtpViewModel get() {
    // Both providers are queried on every call, so whether view models share their dependencies
    // depends on the providers, not on this factory.
    return newInstance(simDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static OtpViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new OtpViewModel_Factory(simDomainManagerProvider, countdownManagerProvider);
  }

  public static OtpViewModel newInstance(SimDomainManager simDomainManager,
      OtpCountdownManager countdownManager) {
    return new OtpViewModel(simDomainManager, countdownManager);
  }
}
