/*
 * Turns three injected providers into PriladexViewModel objects. create() wraps the providers
 * once, and get() reads each provider in constructor order and passes the values to newInstance(),
 * which calls the constructor.
 */
package ph.com.talribex.gomo.ui.priladex;

import app.data.PreferenceDomainManager;
import app.priladex.RewardApi;
import app.offers.api.OffersRepository;
import javax.inject.Provider;

/**
 * Builds a PriladexViewModel from three providers. Each get() produces a new instance, so any
 * sharing of the view model or its dependencies is decided by the providers, not here.
 */
public final class PriladexViewModel_Factory implements Provider<PriladexViewModel> {
  private final Provider<PreferenceDomainManager> preferenceDomainManagerProvider;

  /**
   * Named as a domain manager but typed as RewardApi; it fills the second constructor parameter.
   */
  private final Provider<RewardApi> priladexDomainManagerProvider;

  /**
   * Supplies the OffersRepository for the third constructor argument; OrdersViewModel_Factory
   * depends on the same type.
   */
  private final Provider<OffersRepository> catalogDomainManagerProvider;

  public PriladexViewModel_Factory(Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<RewardApi> priladexDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider) {
    this.preferenceDomainManagerProvider = preferenceDomainManagerProvider;
    this.priladexDomainManagerProvider = priladexDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
  }

  @Override
  public PriladexViewModel get() {
    // Java evaluates the arguments left to right, so the preference provider is asked first; if it
    // throws, the other two providers are never called.
    return newInstance(preferenceDomainManagerProvider.get(), priladexDomainManagerProvider.get(), catalogDomainManagerProvider.get());
  }

  public static PriladexViewModel_Factory create(
      Provider<PreferenceDomainManager> preferenceDomainManagerProvider,
      Provider<RewardApi> priladexDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider) {
    return new PriladexViewModel_Factory(preferenceDomainManagerProvider, priladexDomainManagerProvider, catalogDomainManagerProvider);
  }

  public static PriladexViewModel newInstance(PreferenceDomainManager preferenceDomainManager,
      RewardApi priladexDomainManager, OffersRepository catalogDomainManager) {
    // This is static so that code already holding all three values can build the view model
    // directly.
    return new PriladexViewModel(preferenceDomainManager, priladexDomainManager, catalogDomainManager);
  }
}
