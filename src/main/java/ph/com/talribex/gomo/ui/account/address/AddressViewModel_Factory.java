/*
 * Builds AddressViewModel instances from one provider of AddressDomainManager. Each get call reads
 * the provider and passes the value to newInstance, which calls the constructor. The factory keeps
 * no view model, so each get returns a new one. newInstance can also be called directly with a
 * manager, without going through a provider.
 */
package ph.com.talribex.gomo.ui.account.address;

import address.AddressDomainManager;

import javax.inject.Provider;

public final class AddressViewModel_Factory implements Provider<AddressViewModel> {
  private final Provider<AddressDomainManager> addressDomainManagerProvider;

  public AddressViewModel_Factory(Provider<AddressDomainManager> addressDomainManagerProvider) {
    this.addressDomainManagerProvider = addressDomainManagerProvider;
  }

  @Override
  public AddressViewModel get() {
    return newInstance(addressDomainManagerProvider.get());
  }

  public static AddressViewModel_Factory create(
      Provider<AddressDomainManager> addressDomainManagerProvider) {
    return new AddressViewModel_Factory(addressDomainManagerProvider);
  }

  public static AddressViewModel newInstance(AddressDomainManager addressDomainManager) {
    return new AddressViewModel(addressDomainManager);
  }
}
