/*
 * Builds UserViewModel instances from four providers: a UserRepository, a PreferenceDomainManager,
 * a DeviceIdDao and an AuthDomainManager. create stores the providers in a factory. Each get call
 * resolves all four and passes them to newInstance, which invokes the view model constructor.
 * Every call yields a new view model, while the sharing of its dependencies is decided by how the
 * providers are scoped.
 */
package ph.com.talribex.gomo.ui.sharedelement;

import app.data.PreferenceDomainManager;

import app.user.UserRepository;

import auth.AuthDomainManager;

import deviceid.DeviceIdDao;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get returning UserViewModel is a covariant override of
 * Object get().
 */
public final class UserViewModel_Factory implements Provider {
  private final Provider<UserRepository> userDomainManagerProvider;

  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  private final Provider<DeviceIdDao> deviceIdDomainManagerProvider;

  private final Provider<AuthDomainManager> authDomainManagerProvider;

  public UserViewModel_Factory(Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<DeviceIdDao> deviceIdDomainManagerProvider,
      Provider<AuthDomainManager> authDomainManagerProvider) {
    this.userDomainManagerProvider = userDomainManagerProvider;
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.deviceIdDomainManagerProvider = deviceIdDomainManagerProvider;
    this.authDomainManagerProvider = authDomainManagerProvider;
  }

  @Override
  public UserViewModel get() {
    // Resolves the providers in constructor-argument order. An exception from any one of them
    // stops construction before the view model exists.
    return newInstance(userDomainManagerProvider.get(), preferenceDomainManagerProvider.get(), deviceIdDomainManagerProvider.get(), authDomainManagerProvider.get());
  }

  public static UserViewModel_Factory create(
      Provider<UserRepository> userDomainManagerProvider,
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<DeviceIdDao> deviceIdDomainManagerProvider,
      Provider<AuthDomainManager> authDomainManagerProvider) {
    return new UserViewModel_Factory(userDomainManagerProvider, preferenceDomainManagerProvider, deviceIdDomainManagerProvider, authDomainManagerProvider);
  }

  public static UserViewModel newInstance(UserRepository userDomainManager,
      PreferenceDomainManager preferenceDomainManager, DeviceIdDao deviceIdDomainManager,
      AuthDomainManager authDomainManager) {
    // The argument order must match the UserViewModel constructor, since the values are passed
    // through unchanged. Any nulls given here reach the constructor as they are.
    return new UserViewModel(userDomainManager, preferenceDomainManager, deviceIdDomainManager, authDomainManager);
  }
}
