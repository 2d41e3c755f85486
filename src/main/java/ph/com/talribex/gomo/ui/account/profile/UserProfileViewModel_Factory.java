/*
 * Builds UserProfileViewModel instances from three dependency providers. Either the public
 * constructor or create stores the providers. Each get call then asks every provider for a value
 * and hands the three values to newInstance, which calls the view model constructor. Nothing is
 * cached here, so whether the same dependency objects come back on each call depends on the
 * providers supplied.
 */
package ph.com.talribex.gomo.ui.account.profile;

import app.data.PreferenceDomainManager;
import app.user.UserRepository;
import auth.AuthDomainManager;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Provider<UserProfileViewModel> {
  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<AuthDomainManager> authDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public UserProfileViewModel_Factory(Provider<UserRepository> userDomainManagerProvider,
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // The argument order must match the view model constructor: user repository, then auth
    // manager, then preference manager.
    return newInstance(userDomainManagerProvider.get(), authDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static UserProfileViewModel_Factory create(
      Provider<UserRepository> userDomainManagerProvider,
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new UserProfileViewModel_Factory(userDomainManagerProvider, authDomainManagerProvider, preferenceDomainManagerProvider);
  }

  /**
   * Static, so a caller that already holds the three dependencies can build a view model without
   * going through providers.
   */
  public static UserProfileViewModel newInstance(UserRepository userDomainManager,
      AuthDomainManager authDomainManager, PreferenceDomainManager preferenceDomainManager) {
    return new UserProfileViewModel(userDomainManager, authDomainManager, preferenceDomainManager);
  }
}
