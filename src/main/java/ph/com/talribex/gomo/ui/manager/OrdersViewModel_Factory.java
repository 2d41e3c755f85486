/*
 * Builds OrdersViewModel objects from five injected providers, one for each constructor argument.
 * The container calls create() once to wrap the providers, then calls get() whenever it needs a
 * view model. get() reads a value from each provider in constructor order and passes them to
 * newInstance(), which calls the constructor. The factory holds providers rather than values, so
 * each get() asks the providers again. Whether the five dependencies are shared or fresh is
 * therefore decided by those providers.
 */
package ph.com.talribex.gomo.ui.manager;

import order.OrderDomainManager;
import app.offers.api.OffersRepository;
import event.EventDomainManager;
import app.voucher.api.VoucherRepository;
import sim.SimDomainManager;
import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Provider<OrdersViewModel> {
  /**
   * Each field holds a provider, not a value, so that provider's get() runs again for every
   * OrdersViewModel built.
   */
  private final Provider<OrderDomainManager> orderDomainManagerProvider;

  /**
   * The field names do not match their types: this one supplies an OffersRepository for the second
   * constructor argument, and the voucher field supplies a VoucherRepository for the fourth.
   */
  private final Provider<OffersRepository> catalogDomainManagerProvider;

  private final Provider<EventDomainManager> eventDomainManagerProvider;

  private final Provider<VoucherRepository> voucherRedeemDomainManagerProvider;

  private final Provider<SimDomainManager> simDomainManagerProvider;

  public OrdersViewModel_Factory(Provider<OrderDomainManager> orderDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider,
      Provider<VoucherRepository> voucherRedeemDomainManagerProvider,
      Provider<SimDomainManager> simDomainManagerProvider) {
    this.orderDomainManagerProvider = orderDomainManagerProvider;
    this.catalogDomainManagerProvider = catalogDomainManagerProvider;
    this.eventDomainManagerProvider = eventDomainManagerProvider;
    this.voucherRedeemDomainManagerProvider = voucherRedeemDomainManagerProvider;
    this.simDomainManagerProvider = simDomainManagerProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Provider results are not checked for null; whatever each provider returns goes straight to
    // the constructor.
    return newInstance(orderDomainManagerProvider.get(), catalogDomainManagerProvider.get(), eventDomainManagerProvider.get(), voucherRedeemDomainManagerProvider.get(), simDomainManagerProvider.get());
  }

  public static OrdersViewModel_Factory create(
      Provider<OrderDomainManager> orderDomainManagerProvider,
      Provider<OffersRepository> catalogDomainManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider,
      Provider<VoucherRepository> voucherRedeemDomainManagerProvider,
      Provider<SimDomainManager> simDomainManagerProvider) {
    // Each call builds a new factory around the given providers; nothing is cached.
    return new OrdersViewModel_Factory(orderDomainManagerProvider, catalogDomainManagerProvider, eventDomainManagerProvider, voucherRedeemDomainManagerProvider, simDomainManagerProvider);
  }

  public static OrdersViewModel newInstance(OrderDomainManager orderDomainManager,
      OffersRepository catalogDomainManager, EventDomainManager eventDomainManager,
      VoucherRepository voucherRedeemDomainManager, SimDomainManager simDomainManager) {
    // This is static so that code already holding the five values can build the view model without
    // providers.
    return new OrdersViewModel(orderDomainManager, catalogDomainManager, eventDomainManager, voucherRedeemDomainManager, simDomainManager);
  }
}
