/*
 * Fills three fields of a PaymentDropInService from providers: the payment domain manager, the
 * preferences manager and the event domain manager. injectMembers takes one value from each
 * provider and passes it to a matching static setter. Each setter writes its field directly, so
 * those fields must be reachable within this package. The setters can also be called alone to set
 * a single field.
 */
package ph.com.talribex.gomo.ui.payment.adyen;

import javax.inject.Provider;

import app.payment.PaymentDomainManager;
import app.prefs.PreferencesManager;
import event.EventDomainManager;

import dagger.MembersInjector;

public final class PaymentDropInService_MembersInjector implements MembersInjector<PaymentDropInService> {
  private final Provider<PaymentDomainManager> paymentDomainManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<EventDomainManager> eventDomainManagerProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs.
   */
  public PaymentDropInService_MembersInjector(
      Provider<PaymentDomainManager> paymentDomainManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider) {
    this.paymentDomainManagerProvider = paymentDomainManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.eventDomainManagerProvider = eventDomainManagerProvider;
  }

  public static MembersInjector<PaymentDropInService> create(
      Provider<PaymentDomainManager> paymentDomainManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventDomainManager> eventDomainManagerProvider) {
    return new PaymentDropInService_MembersInjector(paymentDomainManagerProvider, preferencesManagerProvider, eventDomainManagerProvider);
  }

  @Override
  public void injectMembers(PaymentDropInService instance) {
    // The fields are filled in the order payment, preferences, event. If a provider throws, the
    // fields before it are already written and those after it stay unset.
    injectPaymentDomainManager(instance, paymentDomainManagerProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
    injectEventDomainManager(instance, eventDomainManagerProvider.get());
  }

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
