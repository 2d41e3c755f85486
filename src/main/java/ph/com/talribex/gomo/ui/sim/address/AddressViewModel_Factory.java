package ph.com.talribex.gomo.ui.sim.address;

import inject.InstanceProvider;
import app.data.PreferenceDomainManager;

/**
 * Each get() builds a new AddressViewModel and asks the provider for a manager. Any sharing of
 * that manager depends on the provider, not on this factory.
 */
public final class AddressViewModel_Factory implements InstanceProvider {
  private final InstanceProvider<PreferenceDomainManager> preferenceDomainManagerProvider;

  public AddressViewModel_Factory(InstanceProvider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
  }

  @Override
  public AddressViewModel get() {
    return newInstance(preferenceDomainManagerProvider.get());
  }

  public static AddressViewModel_Factory create(
      InstanceProvider<PreferenceDomainManager> preferenceDomainManagerProvider) {
    return new AddressViewModel_Factory(preferenceDomainManagerProvider);
  }

  /**
   * Static, so code that already holds a manager can build the view model without a factory.
   */
  public static AddressViewModel newInstance(PreferenceDomainManager preferenceDomainManager) {
    return new AddressViewModel(preferenceDomainManager);
  }
}
