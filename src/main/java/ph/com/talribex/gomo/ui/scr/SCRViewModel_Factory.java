/*
 * Builds SCRViewModel instances, each given an OtpCountdownManager. get asks the stored provider
 * for a manager on every call. Whether view models share one countdown manager therefore depends
 * on that provider's scoping. newInstance lets callers pass a manager directly.
 */
package ph.com.talribex.gomo.ui.scr;

import javax.inject.Provider;

import ph.com.talribex.gomo.ui.otp.OtpCountdownManager;

public final class SCRViewModel_Factory implements Provider {
  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public SCRViewModel_Factory(Provider<OtpCountdownManager> countdownManagerProvider) {
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public SCRViewModel get() {
    return newInstance(countdownManagerProvider.get());
  }

  public static SCRViewModel_Factory create(Provider<OtpCountdownManager> countdownManagerProvider) {
    return new SCRViewModel_Factory(countdownManagerProvider);
  }

  public static SCRViewModel newInstance(OtpCountdownManager countdownManager) {
    return new SCRViewModel(countdownManager);
  }
}
