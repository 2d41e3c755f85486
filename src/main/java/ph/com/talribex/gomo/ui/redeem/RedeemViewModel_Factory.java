/*
 * Builds RedeemViewModel instances from a VoucherRepository provider. create and the constructor
 * only store the provider; get() fetches one repository and passes it to newInstance, which calls
 * the constructor.
 */
package ph.com.talribex.gomo.ui.redeem;

import javax.inject.Provider;

import app.voucher.api.VoucherRepository;

public final class RedeemViewModel_Factory implements Provider<RedeemViewModel> {
  private final Provider<VoucherRepository> voucherRedeemDomainManagerProvider;

  public RedeemViewModel_Factory(
      Provider<VoucherRepository> voucherRedeemDomainManagerProvider) {
    this.voucherRedeemDomainManagerProvider = voucherRedeemDomainManagerProvider;
  }

  @Override
  public RedeemViewModel get() {
    // Each call makes a new view model, and the provider decides whether the repository is shared
    // between them.
    return newInstance(voucherRedeemDomainManagerProvider.get());
  }

  public static RedeemViewModel_Factory create(
      Provider<VoucherRepository> voucherRedeemDomainManagerProvider) {
    return new RedeemViewModel_Factory(voucherRedeemDomainManagerProvider);
  }

  public static RedeemViewModel newInstance(VoucherRepository voucherRedeemDomainManager) {
    return new RedeemViewModel(voucherRedeemDomainManager);
  }
}
