/*
 * Declares the single method through which a PaymentSelectFragment receives its injected members.
 */
package ph.com.talribex.gomo.ui.payment;

public interface PaymentSelectFragment_GeneratedInjector {
  void injectPaymentSelectFragment(PaymentSelectFragment paymentSelectFragment);
}
