/*
 * Builds AddressViewModel instances for dependency injection. Each get() call pulls a
 * PreferenceDomainManager from the held provider and passes it to the constructor through
 * newInstance.
 */
package ph.com.talribex.gomo.ui.sim.address;

import javax.inject.Provider;
import app.data.PreferenceDomainManager;

public final class AddressViewModel_Factory implements Provider {
  /**
   * This provider is read only when get() runs, so the manager is resolved for each view model
   * rather than when the factory is built.
   */
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public AddressViewModel_Factory(Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public AddressViewModel get() {
    return newInstance(preferenceDomainManagerProvider.get());
  }

  public static AddressViewModel_Factory create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new AddressViewModel_Factory(preferenceDomainManagerProvider);
  }

  public static AddressViewModel newInstance(PreferenceDomainManager preferenceDomainManager) {
    return new AddressViewModel(preferenceDomainManager);
  }
}
