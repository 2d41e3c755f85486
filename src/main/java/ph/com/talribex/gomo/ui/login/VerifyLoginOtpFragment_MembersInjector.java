/*
 * Fills the preferenceDomainManager field of a VerifyLoginOtpFragment. injectMembers takes a
 * PreferenceDomainManager from the stored provider and passes it to the static setter, which can
 * also be called without an injector instance.
 */
package ph.com.talribex.gomo.ui.login;

import javax.inject.Provider;

import app.data.PreferenceDomainManager;
import dagger.MembersInjector;

public final class VerifyLoginOtpFragment_MembersInjector implements MembersInjector<VerifyLoginOtpFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public VerifyLoginOtpFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<VerifyLoginOtpFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new VerifyLoginOtpFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(VerifyLoginOtpFragment instance) {
    // Runs on an existing fragment and sets its field after construction, and the provider is
    // queried once per call.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(VerifyLoginOtpFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // Direct field assignment requires the field to be visible from this package.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
