/*
 * Fills the preferenceDomainManager field of a VerifyMsisdnOtpFragment. injectMembers takes a
 * PreferenceDomainManager from the stored Provider and hands it to the static
 * injectPreferenceDomainManager, which assigns it.
 */
package ph.com.talribex.gomo.ui.otp;

import dagger.MembersInjector;
import app.data.PreferenceDomainManager;
import javax.inject.Provider;

public final class VerifyMsisdnOtpFragment_MembersInjector implements MembersInjector<VerifyMsisdnOtpFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public VerifyMsisdnOtpFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<VerifyMsisdnOtpFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new VerifyMsisdnOtpFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(VerifyMsisdnOtpFragment instance) {
    // Calls get on every injection, so each fragment receives whatever the provider yields at that
    // moment.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(VerifyMsisdnOtpFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // A direct field write, so the field must be reachable from this package and must not be
    // final.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
