/*
 * Builds BalancesViewModel instances from a BalanceRepository, an OffersRepository and a
 * StrapiDomainManager. create stores a provider for each of them. get takes one value from every
 * provider and hands them to newInstance, which passes them to the constructor in that order.
 */
package ph.com.talribex.gomo.ui.manager;

import javax.inject.Provider;

import app.balance3.BalanceRepository;
import app.offers.api.OffersRepository;
import strapi.StrapiDomainManager;

public final class BalancesViewModel_Factory implements Provider<BalancesViewModel> {
  private final Provider<BalanceRepository> balanceDomainManagerProvider;

  /**
   * Yields the OffersRepository that becomes the constructor's second argument.
   */
  private final Provider<OffersRepository> catalogDomainManagerProvider;

  private final Provider<StrapiDomainManager> strapiDomainManagerProvider;

  public BalancesViewModel_Factory(Provider<BalanceRepository> balanceDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider,
      Provider<StrapiDomainManager> strapiDomainManagerProvider) {
    this.balanceDomainManagerProvider = balanceDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
    this.strapiDomainManagerProvider = strapiDomainManagerProvider;
  }

  @Override
  public BalancesViewModel get() {
    // Providers are asked left to right, balance then offers then Strapi, and a fresh value is
    // requested from each on every call.
    return newInstance(balanceDomainManagerProvider.get(), catalogDomainManagerProvider.get(), strapiDomainManagerProvider.get());
  }

  public static BalancesViewModel_Factory create(
      Provider<BalanceRepository> balanceDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider,
      Provider<StrapiDomainManager> strapiDomainManagerProvider) {
    return new BalancesViewModel_Factory(balanceDomainManagerProvider, catalogDomainManagerProvider, strapiDomainManagerProvider);
  }

  public static BalancesViewModel newInstance(BalanceRepository balanceDomainManager,
      OffersRepository catalogDomainManager, StrapiDomainManager strapiDomainManager) {
    // The argument order has to match the BalancesViewModel constructor.
    return new BalancesViewModel(balanceDomainManager, catalogDomainManager, strapiDomainManager);
  }
}
