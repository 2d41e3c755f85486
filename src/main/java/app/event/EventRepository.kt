/*
 * Declares four suspend event submissions that return Unit; guest-rating and purchase take
 * SubmitUnregisterEventParams, the other two SubmitEventParams.
 */
package app.event

import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams

interface EventRepository {
    suspend fun submitGuestRatingEvent(params: SubmitUnregisterEventParams)
    suspend fun submitLoginRatingEvent(params: SubmitEventParams)
    suspend fun submitPurchaseEvent(params: SubmitUnregisterEventParams)
    suspend fun submitCreateAccountEvent(params: SubmitEventParams)
}
