/*
 * Builds OtpViewModel.ForgotPinViewModel instances. The constructor or create keeps a
 * SimDomainManager provider and an OtpCountdownManager provider, and each get call takes one value
 * from each and hands them to newInstance, in that argument order.
 */
package ph.com.talribex.gomo.ui.otp;

import javax.inject.Provider;
import sim.SimDomainManager;

public final class OtpViewModel_ForgotPinViewModel_Factory implements Provider<OtpViewModel.ForgotPinViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public OtpViewModel_ForgotPinViewModel_Factory(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public OtpViewModel.ForgotPinViewModel get() {
    // A fresh get is made on each provider per call, so sharing of the two dependencies is decided
    // by the providers rather than here.
    return newInstance(simDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static OtpViewModel_ForgotPinViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new OtpViewModel_ForgotPinViewModel_Factory(simDomainManagerProvider, countdownManagerProvider);
  }

  /**
   * Can be called directly when both dependencies are already in hand.
   */
  public static OtpViewModel.ForgotPinViewModel newInstance(SimDomainManager simDomainManager,
      OtpCountdownManager countdownManager) {
    return new OtpViewModel.ForgotPinViewModel(simDomainManager, countdownManager);
  }
}
