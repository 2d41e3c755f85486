package ph.com.talribex.gomo.ui.payment;

import ja.a_2;

import order.OrderDomainManager;
import app.payment.PaymentDomainManager;
import config.ConfigDomainManager;

/**
 * Each get() fetches all three managers and builds a new PaymentViewModel. Nothing is cached
 * between calls.
 */
public final class PaymentViewModel_Factory implements a_2<PaymentViewModel> {
  private final a_2<PaymentDomainManager> paymentDomainManagerProvider;

  private final a_2<OrderDomainManager> orderDomainManagerProvider;

  private final a_2<ConfigDomainManager> configDomainManagerProvider;

  public PaymentViewModel_Factory(a_2<PaymentDomainManager> paymentDomainManagerProvider,
      a_2<OrderDomainManager> orderDomainManagerProvider,
      a_2<ConfigDomainManager> configDomainManagerProvider) {
    this.paymentDomainManagerProvider = paymentDomainManagerProvider;
    this.orderDomainManagerProvider = orderDomainManagerProvider;
    this.configDomainManagerProvider = configDomainManagerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Argument order must match the PaymentViewModel constructor: payment, then order, then
    // config.
    return newInstance(paymentDomainManagerProvider.get(), orderDomainManagerProvider.get(), configDomainManagerProvider.get());
  }

  public static PaymentViewModel_Factory create(
      a_2<PaymentDomainManager> paymentDomainManagerProvider,
      a_2<OrderDomainManager> orderDomainManagerProvider,
      a_2<ConfigDomainManager> configDomainManagerProvider) {
    return new PaymentViewModel_Factory(paymentDomainManagerProvider, orderDomainManagerProvider, configDomainManagerProvider);
  }

  /**
   * Use this when the three managers are already in hand and no supplier is needed.
   */
  public static PaymentViewModel newInstance(PaymentDomainManager paymentDomainManager,
      OrderDomainManager orderDomainManager, ConfigDomainManager configDomainManager) {
    return new PaymentViewModel(paymentDomainManager, orderDomainManager, configDomainManager);
  }
}
