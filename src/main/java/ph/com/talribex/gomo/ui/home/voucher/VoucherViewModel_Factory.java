/*
 * Builds a VoucherViewModel on demand. get() takes a VoucherRepository from the stored provider
 * and passes it to newInstance, which calls the constructor. create is a static shorthand for the
 * constructor.
 */
package ph.com.talribex.gomo.ui.home.voucher;

import app.voucher.api.VoucherRepository;

import javax.inject.Provider;

public final class VoucherViewModel_Factory implements Provider<VoucherViewModel> {
  /**
   * Holds a provider of VoucherRepository, whatever its name says, and that repository is the only
   * constructor argument.
   */
  private final Provider<VoucherRepository> voucherRedeemDomainManagerProvider;

  public VoucherViewModel_Factory(
      Provider<VoucherRepository> voucherRedeemDomainManagerProvider) {
    this.voucherRedeemDomainManagerProvider = voucherRedeemDomainManagerProvider;
  }

  @Override
  public VoucherViewModel get() {
    // A new VoucherViewModel is built on every call. The provider decides whether the repository
    // is shared.
    return newInstance(voucherRedeemDomainManagerProvider.get());
  }

  public static VoucherViewModel_Factory create(
      Provider<VoucherRepository> voucherRepositoryProvider) {
    return new VoucherViewModel_Factory(voucherRepositoryProvider);
  }

  public static VoucherViewModel newInstance(VoucherRepository voucherRepository) {
    return new VoucherViewModel(voucherRepository);
  }
}
