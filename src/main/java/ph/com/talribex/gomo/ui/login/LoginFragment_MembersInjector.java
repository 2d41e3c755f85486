/*
 * Sets the two injected fields of a LoginFragment. injectMembers draws a PreferenceDomainManager
 * and a UserRepository from the stored providers and assigns each through its own static setter,
 * which can also be called directly.
 */
package ph.com.talribex.gomo.ui.login;

import javax.inject.Provider;

import app.data.PreferenceDomainManager;
import app.user.UserRepository;
import dagger.MembersInjector;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  /**
   * Supplies the UserRepository that ends up in the fragment's userDomainManager field.
   */
  private final Provider<UserRepository> userDomainManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.userDomainManagerProvider = userDomainManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<UserRepository> userDomainManagerProvider) {
    return new LoginFragment_MembersInjector(preferenceDomainManagerProvider, userDomainManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fetches and sets the preferences before the user repository, and queries each provider once
    // per injectMembers call.
    injectPreferenceDomainManager(instance, preferenceDomainManagerProvider.get());
    injectUserDomainManager(instance, userDomainManagerProvider.get());
  }

  public static void injectPreferenceDomainManager(LoginFragment instance,
      PreferenceDomainManager preferenceDomainManager) {
    instance.preferenceDomainManager = preferenceDomainManager;
  }

  public static void injectUserDomainManager(LoginFragment instance,
      UserRepository userDomainManager) {
    // Assigns without a null check, so a null value from the provider lands in the field
    // unchanged.
    instance.userDomainManager = userDomainManager;
  }
}
