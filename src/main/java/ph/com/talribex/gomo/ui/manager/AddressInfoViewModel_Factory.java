/*
 * Builds AddressInfoViewModel instances: create stores an AddressDomainManager provider, and each
 * get call takes a manager from it and passes it to newInstance, which runs the constructor.
 */
package ph.com.talribex.gomo.ui.manager;

import javax.inject.Provider;

import address.AddressDomainManager;

public final class AddressInfoViewModel_Factory implements Provider<AddressInfoViewModel> {
  private final Provider<AddressDomainManager> addressDomainManagerProvider;

  public AddressInfoViewModel_Factory(Provider<AddressDomainManager> addressDomainManagerProvider) {
    this.addressDomainManagerProvider = addressDomainManagerProvider;
  }

  @Override
  public AddressInfoViewModel get() {
    // Queries the provider on every call, so whether instances share one manager depends on that
    // provider's scoping.
    return newInstance(addressDomainManagerProvider.get());
  }

  public static AddressInfoViewModel_Factory create(
      Provider<AddressDomainManager> addressDomainManagerProvider) {
    return new AddressInfoViewModel_Factory(addressDomainManagerProvider);
  }

  /**
   * Calls the constructor directly, so it needs no Provider wrapper.
   */
  public static AddressInfoViewModel newInstance(AddressDomainManager addressDomainManager) {
    return new AddressInfoViewModel(addressDomainManager);
  }
}
