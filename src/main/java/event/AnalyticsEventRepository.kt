package event

import app.analytics.AppEventLogger
import app.event.EventRepository
import app.services2.ServiceHolder
import app.user.db.UpdateSecretUseCase
import guest.GetUserInfoUseCase
import ph.com.talribex.model.event.CreateAccountEvent
import ph.com.talribex.model.event.PurchaseEvent
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams

/**
 * Each method casts a dependency's eventRepository to EventRepository, which throws
 * ClassCastException if the held object is another type.
 */
class AnalyticsEventRepository(
    private val submitCreateAccountEventUseCase: AppEventLogger,
    private val submitPurchaseEventUseCase: UpdateSecretUseCase,
    private val submitGuestEventUseCase: GetUserInfoUseCase,
    private val submitLoginEventUseCase: ServiceHolder
) : EventDomainManager {

    override suspend fun submitUnregisterEvent(params: SubmitUnregisterEventParams) {
        (submitGuestEventUseCase.eventRepository as EventRepository).submitGuestEvent(params)
    }

    override suspend fun submitEvent(params: SubmitEventParams) {
        (submitLoginEventUseCase.eventRepository as EventRepository).submitLoginEvent(params)
    }

    /**
     * The name becomes event_action, and the single event is sent as a one-element list of maps.
     */
    override suspend fun submitCreateAccountEvent(name: String, event: CreateAccountEvent) {
        (submitCreateAccountEventUseCase.eventRepository as EventRepository).submitCreateAccountEvent(
            SubmitEventParams(
                event_action = name,
                events = listOf(event.toMap())
            )
        )
    }

    /**
     * Purchase events are sent as SubmitUnregisterEventParams, which carry no action name.
     */
    override suspend fun submitPurchaseEvent(event: PurchaseEvent) {
        (submitPurchaseEventUseCase.eventRepository as EventRepository).submitPurchaseEvent(
            SubmitUnregisterEventParams(events = listOf(event.toMap()))
        )
    }
}
