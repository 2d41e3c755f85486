package ph.com.talribex.model.adyen_payment

/**
 * Content-portal fields of a payment's extended info, kept as the server sends them.
 */
typealias ContentPortalData = Map<String, Any?>
