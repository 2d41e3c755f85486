/*
 * Declares event submissions that return Unit, so callers get no result or error back for
 * unregister, generic, create-account or purchase events.
 */
package event

import ph.com.talribex.model.event.CreateAccountEvent
import ph.com.talribex.model.event.PurchaseEvent
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams

interface EventDomainManager {
    suspend fun submitUnregisterEvent(params: SubmitUnregisterEventParams)
    suspend fun submitEvent(params: SubmitEventParams)
    suspend fun sendCreateAccountEvent(userId: String, event: CreateAccountEvent)
    suspend fun sendPurchaseEvent(event: PurchaseEvent)
}
