/*
 * Declares the method through which a PaymentDropInService gets its injected fields.
 */
package ph.com.talribex.gomo.ui.payment.adyen;

public interface PaymentDropInService_GeneratedInjector {
  void injectPaymentDropInService(PaymentDropInService paymentDropInService);
}
