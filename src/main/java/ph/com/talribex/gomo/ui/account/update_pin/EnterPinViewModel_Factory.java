/*
 * Builds EnterPinViewModel instances from three dependency providers. Each get call asks the auth,
 * user and preference providers for one value each, in that order, and passes the values to
 * newInstance, which calls the constructor. This order differs from the user profile factory,
 * which takes the user repository first, so a mix-up between the two signatures would not compile.
 */
package ph.com.talribex.gomo.ui.account.update_pin;

import app.data.PreferenceDomainManager;
import app.user.UserRepository;
import auth.AuthDomainManager;

import javax.inject.Provider;

public final class EnterPinViewModel_Factory implements Provider<EnterPinViewModel> {
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public EnterPinViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public EnterPinViewModel get() {
    // The argument order must match the constructor: auth manager, then user repository, then
    // preference manager.
    return newInstance(authDomainManagerProvider.get(), userDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static EnterPinViewModel_Factory create(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new EnterPinViewModel_Factory(authDomainManagerProvider, userDomainManagerProvider, preferenceDomainManagerProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without
   * providers.
   */
  public static EnterPinViewModel newInstance(AuthDomainManager authDomainManager,
      UserRepository userDomainManager, PreferenceDomainManager preferenceDomainManager) {
    return new EnterPinViewModel(authDomainManager, userDomainManager, preferenceDomainManager);
  }
}
