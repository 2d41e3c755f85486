/*
 * Builds AccountViewModel instances for dependency injection. The constructor, or the static
 * create, stores providers for the auth and preference managers. Each get call reads both
 * providers and passes the values to newInstance, which calls the AccountViewModel constructor.
 * Nothing is cached, so every get returns a new view model.
 */
package ph.com.talribex.gomo.ui.account;

import app.data.PreferenceDomainManager;

import auth.AuthDomainManager;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Provider<AccountViewModel> {
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public AccountViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public AccountViewModel get() {
    // The auth manager is requested and passed first, then the preference manager, matching the
    // AccountViewModel constructor's parameter order.
    return newInstance(authDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new AccountViewModel_Factory(authDomainManagerProvider, preferenceDomainManagerProvider);
  }

  public static AccountViewModel newInstance(AuthDomainManager authDomainManager,
      PreferenceDomainManager preferenceDomainManager) {
    return new AccountViewModel(authDomainManager, preferenceDomainManager);
  }
}
