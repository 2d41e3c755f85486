/*
 * Builds PaymentViewModel instances from three providers, one each for the payment, order and
 * config domain managers. The public constructor and create only store the providers, so nothing
 * is resolved until get() runs. get() then pulls one value from each provider, in the order
 * payment, order, config, and passes them to newInstance, which calls the constructor.
 */
package ph.com.talribex.gomo.ui.payment;

import javax.inject.Provider;

import order.OrderDomainManager;
import app.payment.PaymentDomainManager;
import config.ConfigDomainManager;

public final class PaymentViewModel_Factory implements Provider<PaymentViewModel> {
  private final Provider<PaymentDomainManager> paymentDomainManagerProvider;

  private final Provider<OrderDomainManager> orderDomainManagerProvider;

  private final Provider<ConfigDomainManager> configDomainManagerProvider;

  public PaymentViewModel_Factory(Provider<PaymentDomainManager> paymentDomainManagerProvider,
      Provider<OrderDomainManager> orderDomainManagerProvider,
      Provider<ConfigDomainManager> configDomainManagerProvider) {
    this.paymentDomainManagerProvider = paymentDomainManagerProvider;
    this.orderDomainManagerProvider = orderDomainManagerProvider;
    this.configDomainManagerProvider = configDomainManagerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // All three providers are resolved again on every call, so two get() calls yield two separate
    // view model objects even if the managers behind them are shared.
    return newInstance(paymentDomainManagerProvider.get(), orderDomainManagerProvider.get(), configDomainManagerProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<PaymentDomainManager> paymentDomainManagerProvider,
      Provider<OrderDomainManager> orderDomainManagerProvider,
      Provider<ConfigDomainManager> configDomainManagerProvider) {
    return new PaymentViewModel_Factory(paymentDomainManagerProvider, orderDomainManagerProvider, configDomainManagerProvider);
  }

  /**
   * Needs no providers, so a caller that already holds the three managers can build a view model
   * directly.
   */
  public static PaymentViewModel newInstance(PaymentDomainManager paymentDomainManager,
      OrderDomainManager orderDomainManager, ConfigDomainManager configDomainManager) {
    return new PaymentViewModel(paymentDomainManager, orderDomainManager, configDomainManager);
  }
}
