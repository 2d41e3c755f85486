package ph.com.talribex.gomo.ui.redeem;

import ja.a_2;

import app.voucher.api.VoucherRepository;

/**
 * Supplies the VoucherRepository that each get() passes to a new RedeemViewModel. Nothing is
 * cached.
 */
public final class RedeemViewModel_Factory implements a_2<RedeemViewModel> {
  private final a_2<VoucherRepository> voucherRedeemDomainManagerProvider;

  public RedeemViewModel_Factory(
      a_2<VoucherRepository> voucherRedeemDomainManagerProvider) {
    this.voucherRedeemDomainManagerProvider = voucherRedeemDomainManagerProvider;
  }

  @Override
  public RedeemViewModel get() {
    return newInstance(voucherRedeemDomainManagerProvider.get());
  }

  public static RedeemViewModel_Factory create(
      a_2<VoucherRepository> voucherRedeemDomainManagerProvider) {
    return new RedeemViewModel_Factory(voucherRedeemDomainManagerProvider);
  }

  /**
   * Use this when a VoucherRepository is already in hand and no supplier is needed.
   */
  public static RedeemViewModel newInstance(VoucherRepository voucherRedeemDomainManager) {
    return new RedeemViewModel(voucherRedeemDomainManager);
  }
}
