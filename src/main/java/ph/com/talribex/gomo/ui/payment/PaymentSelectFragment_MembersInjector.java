package ph.com.talribex.gomo.ui.payment;

import ph.com.talribex.gomo.ui.payment.adyen.DropInComponent;

import v8.a_2;

/**
 * Sets the dropInComponent field of PaymentSelectFragment. Each injectMembers call fetches a new
 * value through get().
 */
public final class PaymentSelectFragment_MembersInjector implements a_2<PaymentSelectFragment> {
  private final ja.a_2<DropInComponent> dropInComponentProvider;

  public PaymentSelectFragment_MembersInjector(ja.a_2<DropInComponent> dropInComponentProvider) {
    this.dropInComponentProvider = dropInComponentProvider;
  }

  public static a_2<PaymentSelectFragment> create(
      ja.a_2<DropInComponent> dropInComponentProvider) {
    return new PaymentSelectFragment_MembersInjector(dropInComponentProvider);
  }

  @Override
  public void injectMembers(PaymentSelectFragment instance) {
    injectDropInComponent(instance, dropInComponentProvider.get());
  }

  /**
   * Static, so a caller can assign the field without holding a supplier.
   */
  public static void injectDropInComponent(PaymentSelectFragment instance,
      DropInComponent dropInComponent) {
    // This is a direct field write, so the field must stay non-private and non-final.
    instance.dropInComponent = dropInComponent;
  }
}
