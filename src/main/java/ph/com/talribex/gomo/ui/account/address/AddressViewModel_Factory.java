package ph.com.talribex.gomo.ui.account.address;

import address.AddressDomainManager;

import ja.a_2;

public final class AddressViewModel_Factory implements a_2<AddressViewModel> {
  private final a_2<AddressDomainManager> addressDomainManagerProvider;

  public AddressViewModel_Factory(a_2<AddressDomainManager> addressDomainManagerProvider) {
    this.addressDomainManagerProvider = addressDomainManagerProvider;
  }

  @Override
  public AddressViewModel get() {
    // Asks the provider again on every get(), so each AddressViewModel receives whatever the
    // provider returns then.
    return newInstance(addressDomainManagerProvider.get());
  }

  public static AddressViewModel_Factory create(
      a_2<AddressDomainManager> addressDomainManagerProvider) {
    return new AddressViewModel_Factory(addressDomainManagerProvider);
  }

  /**
   * Builds the view model straight from a ready dependency.
   */
  public static AddressViewModel newInstance(AddressDomainManager addressDomainManager) {
    return new AddressViewModel(addressDomainManager);
  }
}
