/*
 * Builds UpdateEmailViewModel from three collaborators: an AuthDomainManager, a UserRepository and
 * a PreferenceDomainManager. Each is fetched from its stored provider during get() and forwarded
 * to the constructor by newInstance.
 */
package ph.com.talribex.gomo.ui.verify_email;

import auth.AuthDomainManager;
import javax.inject.Provider;
import app.data.PreferenceDomainManager;
import app.user.UserRepository;

public final class UpdateEmailViewModel_Factory implements Provider {
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  /**
   * Supplies the UserRepository that is passed as the constructor's second argument.
   */
  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public UpdateEmailViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public UpdateEmailViewModel get() {
    // All three providers are queried on every call, in constructor order, so each view model
    // receives whatever each provider returns at that time.
    return newInstance(authDomainManagerProvider.get(), userDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static UpdateEmailViewModel_Factory create(
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new UpdateEmailViewModel_Factory(authDomainManagerProvider, userDomainManagerProvider, preferenceDomainManagerProvider);
  }

  /**
   * A static entry for building the view model when all three dependencies are already resolved,
   * bypassing the providers entirely.
   */
  public static UpdateEmailViewModel newInstance(AuthDomainManager authDomainManager,
      UserRepository userRepository, PreferenceDomainManager preferenceDomainManager) {
    return new UpdateEmailViewModel(authDomainManager, userRepository, preferenceDomainManager);
  }
}
