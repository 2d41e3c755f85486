/*
 * Builds GetOffersViewModel instances from a SimDomainManager and an OffersRepository. create
 * stores a provider for each one. get takes a value from both providers and hands them to
 * newInstance, which runs the constructor with the SIM manager first.
 */
package ph.com.talribex.gomo.ui.manager;

import javax.inject.Provider;

import app.offers.api.OffersRepository;
import sim.SimDomainManager;

public final class GetOffersViewModel_Factory implements Provider<GetOffersViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<OffersRepository> catalogDomainManagerProvider;

  public GetOffersViewModel_Factory(Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
  }

  @Override
  public GetOffersViewModel get() {
    // Asks the SIM provider before the offers provider, and requests fresh values from both on
    // every call.
    return newInstance(simDomainManagerProvider.get(), catalogDomainManagerProvider.get());
  }

  public static GetOffersViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider) {
    return new GetOffersViewModel_Factory(simDomainManagerProvider, catalogDomainManagerProvider);
  }

  public static GetOffersViewModel newInstance(SimDomainManager simDomainManager,
      OffersRepository catalogDomainManager) {
    // The argument order has to match the GetOffersViewModel constructor: SIM manager, then offers
    // repository.
    return new GetOffersViewModel(simDomainManager, catalogDomainManager);
  }
}
