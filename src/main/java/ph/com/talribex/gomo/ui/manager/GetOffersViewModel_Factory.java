package ph.com.talribex.gomo.ui.manager;

import ja.a_2;

import app.offers.api.OffersRepository;
import sim.SimDomainManager;

/**
 * Builds a new GetOffersViewModel on every get(); nothing is cached here.
 */
public final class GetOffersViewModel_Factory implements a_2<GetOffersViewModel> {
  private final a_2<SimDomainManager> simDomainManagerProvider;

  private final a_2<OffersRepository> catalogDomainManagerProvider;

  public GetOffersViewModel_Factory(a_2<SimDomainManager> simDomainManagerProvider,
      a_2<OffersRepository> catalogDomainManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
  }

  @Override
  public GetOffersViewModel get() {
    // Sim is read before catalog, matching the constructor's parameter order.
    return newInstance(simDomainManagerProvider.get(), catalogDomainManagerProvider.get());
  }

  public static GetOffersViewModel_Factory create(
      a_2<SimDomainManager> simDomainManagerProvider,
      a_2<OffersRepository> catalogDomainManagerProvider) {
    return new GetOffersViewModel_Factory(simDomainManagerProvider, catalogDomainManagerProvider);
  }

  /**
   * The two parameter types differ, so swapping the arguments fails to compile.
   */
  public static GetOffersViewModel newInstance(SimDomainManager simDomainManager,
      OffersRepository catalogDomainManager) {
    return new GetOffersViewModel(simDomainManager, catalogDomainManager);
  }
}
