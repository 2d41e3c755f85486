/*
 * Builds ShopViewModel instances from two stored providers, one for SimDomainManager and one for
 * ReferralDomainManager. Each get call asks both providers for a value and passes them to
 * newInstance, which calls the constructor. Whether the managers are shared or new per call
 * depends on the providers.
 */
package ph.com.talribex.gomo.ui.shop;

import javax.inject.Provider;
import referral.ReferralDomainManager;
import sim.SimDomainManager;

public final class ShopViewModel_Factory implements Provider<ShopViewModel> {
  private final Provider<SimDomainManager> simDomainManagerProvider;

  private final Provider<ReferralDomainManager> referralDomainManagerProvider;

  public ShopViewModel_Factory(Provider<SimDomainManager> simDomainManagerProvider,
      Provider<ReferralDomainManager> referralDomainManagerProvider) {
    this.simDomainManagerProvider = simDomainManagerProvider;
    this.referralDomainManagerProvider = referralDomainManagerProvider;
  }

  @Override
  public ShopViewModel get() {
    // The argument order must match the ShopViewModel constructor: the SIM manager first, then the
    // referral manager.
    return newInstance(simDomainManagerProvider.get(), referralDomainManagerProvider.get());
  }

  /**
   * Does the same as the public constructor. A null provider is accepted here and only fails
   * later, when get calls it.
   */
  public static ShopViewModel_Factory create(
      Provider<SimDomainManager> simDomainManagerProvider,
      Provider<ReferralDomainManager> referralDomainManagerProvider) {
    return new ShopViewModel_Factory(simDomainManagerProvider, referralDomainManagerProvider);
  }

  /**
   * Builds the view model straight from managers the caller already holds, without using any
   * provider.
   */
  public static ShopViewModel newInstance(SimDomainManager simDomainManager,
      ReferralDomainManager referralDomainManager) {
    return new ShopViewModel(simDomainManager, referralDomainManager);
  }
}
