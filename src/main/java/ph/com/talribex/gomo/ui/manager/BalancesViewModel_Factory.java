package ph.com.talribex.gomo.ui.manager;

import ja.a_2;

import app.balance3.BalanceRepository;
import app.offers.api.OffersRepository;
import strapi.StrapiDomainManager;

/**
 * Builds a new BalancesViewModel on every get() from three held sources.
 */
public final class BalancesViewModel_Factory implements a_2<BalancesViewModel> {
  private final a_2<BalanceRepository> balanceDomainManagerProvider;

  private final a_2<OffersRepository> catalogDomainManagerProvider;

  private final a_2<StrapiDomainManager> strapiDomainManagerProvider;

  public BalancesViewModel_Factory(a_2<BalanceRepository> balanceDomainManagerProvider,
      a_2<OffersRepository> catalogDomainManagerProvider,
      a_2<StrapiDomainManager> strapiDomainManagerProvider) {
    this.balanceDomainManagerProvider = balanceDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
    this.strapiDomainManagerProvider = strapiDomainManagerProvider;
  }

  @Override
  public BalancesViewModel get() {
    // Sources are read once per call, in constructor order: balance, catalog, strapi.
    return newInstance(balanceDomainManagerProvider.get(), catalogDomainManagerProvider.get(), strapiDomainManagerProvider.get());
  }

  public static BalancesViewModel_Factory create(
      a_2<BalanceRepository> balanceDomainManagerProvider,
      a_2<OffersRepository> catalogDomainManagerProvider,
      a_2<StrapiDomainManager> strapiDomainManagerProvider) {
    return new BalancesViewModel_Factory(balanceDomainManagerProvider, catalogDomainManagerProvider, strapiDomainManagerProvider);
  }

  /**
   * The argument order must match BalancesViewModel's constructor. The types all differ, so a swap
   * fails to compile.
   */
  public static BalancesViewModel newInstance(BalanceRepository balanceDomainManager,
      OffersRepository catalogDomainManager, StrapiDomainManager strapiDomainManager) {
    return new BalancesViewModel(balanceDomainManager, catalogDomainManager, strapiDomainManager);
  }
}
