package ph.com.talribex.gomo.ui.manager;

import ja.a_2;

import address.AddressDomainManager;

/**
 * Builds a new AddressInfoViewModel on every get(); nothing is cached here.
 */
public final class AddressInfoViewModel_Factory implements a_2<AddressInfoViewModel> {
  private final a_2<AddressDomainManager> addressDomainManagerProvider;

  public AddressInfoViewModel_Factory(a_2<AddressDomainManager> addressDomainManagerProvider) {
    this.addressDomainManagerProvider = addressDomainManagerProvider;
  }

  @Override
  public AddressInfoViewModel get() {
    return newInstance(addressDomainManagerProvider.get());
  }

  public static AddressInfoViewModel_Factory create(
      a_2<AddressDomainManager> addressDomainManagerProvider) {
    return new AddressInfoViewModel_Factory(addressDomainManagerProvider);
  }

  /**
   * Calls the constructor directly, so it needs no a_2 wrapper.
   */
  public static AddressInfoViewModel newInstance(AddressDomainManager addressDomainManager) {
    return new AddressInfoViewModel(addressDomainManager);
  }
}
