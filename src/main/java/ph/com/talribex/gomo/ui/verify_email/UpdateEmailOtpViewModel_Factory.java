/*
 * Constructs UpdateEmailOtpViewModel from a SimDomainManager and an OtpCountdownManager. Each is
 * drawn from its own stored provider when get() runs and passed on through newInstance.
 */
package ph.com.talribex.gomo.ui.verify_email;

import javax.inject.Provider;

import ph.com.talribex.gomo.ui.otp.OtpCountdownManager;
import sim.SimDomainManager;

public final class UpdateEmailOtpViewModel_Factory implements Provider {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public UpdateEmailOtpViewModel_Factory(Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public UpdateEmailOtpViewModel get() {
    // The argument order matches the constructor: the SIM manager comes first and the countdown
    // manager second. Both providers are queried on every call, so each view model gets whatever
    // instances they return at that moment.
    return newInstance(simDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static UpdateEmailOtpViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new UpdateEmailOtpViewModel_Factory(simDomainManagerProvider, countdownManagerProvider);
  }

  public static UpdateEmailOtpViewModel newInstance(SimDomainManager simDomainManager,
      OtpCountdownManager countdownManager) {
    return new UpdateEmailOtpViewModel(simDomainManager, countdownManager);
  }
}
