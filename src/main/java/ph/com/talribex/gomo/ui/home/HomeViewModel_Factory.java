/*
 * Builds a HomeViewModel on demand. get() takes a PreferenceDomainManager from the stored provider
 * and passes it to newInstance, which calls the constructor. create is a static shorthand for the
 * constructor.
 */
package ph.com.talribex.gomo.ui.home;

import app.data.PreferenceDomainManager;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Provider<HomeViewModel> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public HomeViewModel_Factory(Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // A new HomeViewModel is built on every call. The provider decides whether the
    // PreferenceDomainManager behind it is shared.
    return newInstance(preferenceDomainManagerProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new HomeViewModel_Factory(preferenceDomainManagerProvider);
  }

  public static HomeViewModel newInstance(PreferenceDomainManager preferenceDomainManager) {
    return new HomeViewModel(preferenceDomainManager);
  }
}
