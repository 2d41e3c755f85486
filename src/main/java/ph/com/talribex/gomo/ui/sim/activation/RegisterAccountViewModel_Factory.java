/*
 * Builds RegisterAccountViewModel instances from four stored providers: auth, user repository,
 * event and preference. get pulls one value from each provider in constructor order and passes
 * them to newInstance, which calls the constructor. The static create and the public constructor
 * are two equal ways to make the factory. newInstance lets callers skip the providers when they
 * already hold all four dependencies.
 */
package ph.com.talribex.gomo.ui.sim.activation;

import auth.AuthDomainManager;
import event.EventDomainManager;
import javax.inject.Provider;
import app.data.PreferenceDomainManager;
import app.user.UserRepository;

public final class RegisterAccountViewModel_Factory implements Provider<RegisterAccountViewModel> {
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  /**
   * Supplies the UserRepository that fills the view model's second constructor argument.
   */
  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<EventDomainManager> eventDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public RegisterAccountViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.eventDomainManagerProvider = eventDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public RegisterAccountViewModel get() {
    // Each call asks all four providers again, in the order auth, user, event, preference. If a
    // provider hands out a new object per call, each view model gets its own copy of that
    // dependency.
    return newInstance(authDomainManagerProvider.get(), userDomainManagerProvider.get(), eventDomainManagerProvider.get(), preferenceDomainManagerProvider.get());
  }

  public static RegisterAccountViewModel_Factory create(
      Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    // Neither this method nor the constructor checks for null providers. A null provider only
    // fails when get later calls it.
    return new RegisterAccountViewModel_Factory(authDomainManagerProvider, userDomainManagerProvider, eventDomainManagerProvider, preferenceDomainManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved. The parameter
   * order must match the RegisterAccountViewModel constructor.
   */
  public static RegisterAccountViewModel newInstance(AuthDomainManager authDomainManager,
      UserRepository userDomainManager, EventDomainManager eventDomainManager,
      PreferenceDomainManager preferenceDomainManager) {
    return new RegisterAccountViewModel(authDomainManager, userDomainManager, eventDomainManager, preferenceDomainManager);
  }
}
