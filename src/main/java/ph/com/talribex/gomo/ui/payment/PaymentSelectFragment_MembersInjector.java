/*
 * Sets the dropInComponent field of a PaymentSelectFragment from a provider. injectMembers asks
 * the provider for a DropInComponent and hands it to the static setter, which writes the field
 * directly, so that field must be reachable from this package.
 */
package ph.com.talribex.gomo.ui.payment;

import javax.inject.Provider;

import ph.com.talribex.gomo.ui.payment.adyen.DropInComponent;

import dagger.MembersInjector;

public final class PaymentSelectFragment_MembersInjector implements MembersInjector<PaymentSelectFragment> {
  private final Provider<DropInComponent> dropInComponentProvider;

  public PaymentSelectFragment_MembersInjector(Provider<DropInComponent> dropInComponentProvider) {
    this.dropInComponentProvider = dropInComponentProvider;
  }

  public static MembersInjector<PaymentSelectFragment> create(
      Provider<DropInComponent> dropInComponentProvider) {
    return new PaymentSelectFragment_MembersInjector(dropInComponentProvider);
  }

  @Override
  public void injectMembers(PaymentSelectFragment instance) {
    // The provider is queried again on each call, and the provider alone decides whether the
    // DropInComponent is new or shared.
    injectDropInComponent(instance, dropInComponentProvider.get());
  }

  public static void injectDropInComponent(PaymentSelectFragment instance,
      DropInComponent dropInComponent) {
    instance.dropInComponent = dropInComponent;
  }
}
