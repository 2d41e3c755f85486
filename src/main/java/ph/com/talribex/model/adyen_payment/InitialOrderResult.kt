/*
 * Plain holder with a non-null paymentId, plus an optional friendlyOrderId and orderCreationTime.
 */
package ph.com.talribex.model.adyen_payment

class InitialOrderResult(val paymentId: String, val friendlyOrderId: String?, val orderCreationTime: Long?)
