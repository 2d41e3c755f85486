/*
 * Fills the preferenceDomainManager field of an AccountTerminatedFragment. injectMembers takes one
 * PreferenceDomainManager from the stored provider and passes it to the static setter, which
 * callers can also use on their own.
 */
package ph.com.talribex.gomo.ui.login;

import javax.inject.Provider;

import app.data.PreferenceDomainManager;
import dagger.MembersInjector;

public final class AccountTerminatedFragment_MembersInjector implements MembersInjector<AccountTerminatedFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public AccountTerminatedFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  public static MembersInjector<AccountTerminatedFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new AccountTerminatedFragment_MembersInjector(preferenceDomainManagerProvider);
  }

  @Override
  public void injectMembers(AccountTerminatedFragment instance) {
    // The fragment must already exist, because the value is set on a field after construction
    // rather than passed to a constructor.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(AccountTerminatedFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    // Writes straight to the field, so the field must be visible from this package.
    instance.preferenceDomainManager = preferenceDomainManager;
  }
}
