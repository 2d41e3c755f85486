/*
 * Builds LoginViewModel instances from four dependencies: AuthDomainManager, UserRepository,
 * PreferenceDomainManager and OtpCountdownManager. create stores one provider for each of them.
 * get pulls a value from every provider and passes the values to newInstance, which calls the
 * constructor in the same order.
 */
package ph.com.talribex.gomo.ui.login;

import javax.inject.Provider;

import auth.AuthDomainManager;
import ph.com.talribex.gomo.ui.otp.OtpCountdownManager;
import app.data.PreferenceDomainManager;
import app.user.UserRepository;

public final class LoginViewModel_Factory implements Provider<LoginViewModel> {
  /**
   * Each of the four provider fields is fixed at construction and read on every get call.
   */
  private final Provider<AuthDomainManager> authDomainManagerProvider;

  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  private final Provider<OtpCountdownManager> countdownManagerProvider;

  public LoginViewModel_Factory(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    this.authDomainManagerProvider = authDomainManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Provider calls run left to right, from auth to countdown, so if one provider throws, the
    // build stops and later providers are never asked.
    return newInstance(authDomainManagerProvider.get(), userDomainManagerProvider.get(), preferenceDomainManagerProvider.get(), countdownManagerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthDomainManager> authDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<OtpCountdownManager> countdownManagerProvider) {
    return new LoginViewModel_Factory(authDomainManagerProvider, userDomainManagerProvider, preferenceDomainManagerProvider, countdownManagerProvider);
  }

  public static LoginViewModel newInstance(AuthDomainManager authDomainManager,
      UserRepository userDomainManager, PreferenceDomainManager preferenceDomainManager,
      OtpCountdownManager countdownManager) {
    // The argument order has to match the LoginViewModel constructor exactly.
    return new LoginViewModel(authDomainManager, userDomainManager, preferenceDomainManager, countdownManager);
  }
}
