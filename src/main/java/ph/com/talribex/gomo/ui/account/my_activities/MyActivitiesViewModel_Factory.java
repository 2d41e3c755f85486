/*
 * Builds MyActivitiesViewModel instances from two providers, one for OrderDomainManager and one
 * for OffersRepository. The instance method get pulls a value from each provider on every call and
 * hands both to the static newInstance. Callers that already hold the two dependencies can call
 * newInstance directly.
 */
package ph.com.talribex.gomo.ui.account.my_activities;

import javax.inject.Provider;
import app.offers.api.OffersRepository;
import order.OrderDomainManager;

public final class MyActivitiesViewModel_Factory implements Provider<MyActivitiesViewModel> {
  private final Provider<OrderDomainManager> orderDomainManagerProvider;

  /**
   * Supplies the OffersRepository, which becomes the view model's second constructor argument.
   */
  private final Provider<OffersRepository> catalogDomainManagerProvider;

  public MyActivitiesViewModel_Factory(Provider<OrderDomainManager> orderDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider) {
    this.orderDomainManagerProvider = orderDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
  }

  @Override
  public MyActivitiesViewModel get() {
    // Both providers are queried again on every call, so whether view models share dependencies
    // depends on the providers passed in. The values are read in order: OrderDomainManager first,
    // then OffersRepository.
    return newInstance(orderDomainManagerProvider.get(), catalogDomainManagerProvider.get());
  }

  public static MyActivitiesViewModel_Factory create(
      Provider<OrderDomainManager> orderDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider) {
    return new MyActivitiesViewModel_Factory(orderDomainManagerProvider, catalogDomainManagerProvider);
  }

  public static MyActivitiesViewModel newInstance(OrderDomainManager orderDomainManager,
      OffersRepository catalogDomainManager) {
    return new MyActivitiesViewModel(orderDomainManager, catalogDomainManager);
  }
}
