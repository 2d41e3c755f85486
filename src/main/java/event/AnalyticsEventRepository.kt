package event

import app.event.EventRepository
import ph.com.talribex.model.event.CreateAccountEvent
import ph.com.talribex.model.event.PurchaseEvent
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams

/**
 * Each method hands its event to the event repository.
 */
class AnalyticsEventRepository(
    private val eventRepository: EventRepository
) : EventDomainManager {

    override suspend fun submitUnregisterEvent(params: SubmitUnregisterEventParams) {
        eventRepository.submitGuestRatingEvent(params)
    }

    override suspend fun submitEvent(params: SubmitEventParams) {
        eventRepository.submitLoginRatingEvent(params)
    }

    /**
     * The user id becomes target_id, and the single event is sent as a one-element list of maps.
     */
    override suspend fun sendCreateAccountEvent(userId: String, event: CreateAccountEvent) {
        eventRepository.submitCreateAccountEvent(
            SubmitEventParams(
                target_id = userId,
                events = listOf(event.toMap())
            )
        )
    }

    /**
     * Purchase events are sent as SubmitUnregisterEventParams, which carry no action name.
     */
    override suspend fun sendPurchaseEvent(event: PurchaseEvent) {
        eventRepository.submitPurchaseEvent(
            SubmitUnregisterEventParams(events = listOf(event.toMap()))
        )
    }
}
