package ph.com.talribex.gomo.ui.login;

import app.data.PreferenceDomainManager;
import v8.a_2;

/**
 * Fills the preference field on a VerifyLoginOtpFragment that already exists.
 */
public final class VerifyLoginOtpFragment_MembersInjector implements a_2<VerifyLoginOtpFragment> {
  private final ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider;

  public VerifyLoginOtpFragment_MembersInjector(
      ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static a_2<VerifyLoginOtpFragment> create(
      ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new VerifyLoginOtpFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(VerifyLoginOtpFragment instance) {
    // Calls get() once for each injection.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private and visible within this package.
   */
  public static void injectPreferenceDomainManager(VerifyLoginOtpFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
