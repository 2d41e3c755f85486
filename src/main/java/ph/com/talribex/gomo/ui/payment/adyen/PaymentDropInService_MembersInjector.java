package ph.com.talribex.gomo.ui.payment.adyen;

import app.payment.PaymentDomainManager;
import app.prefs.PreferencesManager;
import event.EventDomainManager;

import v8.a_2;

/**
 * Fills the payment, preferences and event manager fields of a PaymentDropInService. Each
 * injectMembers call fetches fresh values from the three suppliers.
 */
public final class PaymentDropInService_MembersInjector implements a_2<PaymentDropInService> {
  private final ja.a_2<PaymentDomainManager> paymentDomainManagerProvider;

  private final ja.a_2<PreferencesManager> preferencesManagerProvider;

  private final ja.a_2<EventDomainManager> eventDomainManagerProvider;

  public PaymentDropInService_MembersInjector(
      ja.a_2<PaymentDomainManager> paymentDomainManagerProvider,
      ja.a_2<PreferencesManager> preferencesManagerProvider,
      ja.a_2<EventDomainManager> eventDomainManagerProvider) {
    this.paymentDomainManagerProvider = paymentDomainManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventDomainManagerProvider = eventDomainManagerProvider;
  }

  public static a_2<PaymentDropInService> create(
      ja.a_2<PaymentDomainManager> paymentDomainManagerProvider,
      ja.a_2<PreferencesManager> preferencesManagerProvider,
      ja.a_2<EventDomainManager> eventDomainManagerProvider) {
    return new PaymentDropInService_MembersInjector(paymentDomainManagerProvider, preferencesManagerProvider, eventDomainManagerProvider);
  }

  @Override
  public void injectMembers(PaymentDropInService instance) {
    // Fields are set in this fixed order. If one get() throws, the fields after it stay unset.
    injectPaymentDomainManager(instance, paymentDomainManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectEventDomainManager(instance, eventDomainManagerProvider.get());
  }

  /**
   * These static setters write the fields directly, so those fields must stay non-private and
   * non-final. Callers may also use them to set a single field without a supplier.
   */
  public static void injectPaymentDomainManager(PaymentDropInService instance,
      PaymentDomainManager paymentDomainManager) {
    instance.paymentDomainManager = paymentDomainManager;
  }

  public static void injectPreferencesManager(PaymentDropInService instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectEventDomainManager(PaymentDropInService instance,
      EventDomainManager eventDomainManager) {
    instance.eventDomainManager = eventDomainManager;
  }
}
