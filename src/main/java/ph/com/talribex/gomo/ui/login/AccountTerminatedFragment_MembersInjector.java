package ph.com.talribex.gomo.ui.login;

import app.data.PreferenceDomainManager;
import v8.a_2;

/**
 * Fills fields on a fragment that already exists; it never constructs one.
 */
public final class AccountTerminatedFragment_MembersInjector implements a_2<AccountTerminatedFragment> {
  private final ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider;

  public AccountTerminatedFragment_MembersInjector(
      ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static a_2<AccountTerminatedFragment> create(
      ja.a_2<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new AccountTerminatedFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(AccountTerminatedFragment instance) {
    // Calls get() on the held source once for each injection.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  /**
   * Assigns the field directly, so preferenceDomainManager must stay non-private and visible
   * within this package.
   */
  public static void injectPreferenceDomainManager(AccountTerminatedFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
