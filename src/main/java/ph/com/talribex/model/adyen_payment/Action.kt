package ph.com.talribex.model.adyen_payment

/**
 * The Adyen action object as the server sends it. It is only handed back to drop-in as JSON, so
 * it is kept whole as a map.
 */
typealias Action = Map<String, Any?>
