package ph.com.talribex.model.adyen_payment

/**
 * GCash payment details of a payment session request, sent as given.
 */
typealias GCashPaymentInformation = Map<String, Any?>
