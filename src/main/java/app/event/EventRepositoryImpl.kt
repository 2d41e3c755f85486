package app.event

import app.event.usecase.SubmitEventAltUseCase
import app.event.usecase.SubmitEventUseCase
import app.event.usecase.UnregisterEventAltUseCase
import app.event.usecase.UnregisterEventUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitUnregisterEventParams

/**
 * Each use case backs exactly one method below: the Alt variants serve purchase and login rating,
 * and the plain ones serve guest rating and account creation.
 */
internal class EventRepositoryImpl(
    private val submitCreateAccountEventCall: SubmitEventUseCase,
    private val submitPurchaseEventCall: UnregisterEventAltUseCase,
    private val submitGuestRatingEventCall: UnregisterEventUseCase,
    private val submitLoginRatingEventCall: SubmitEventAltUseCase
): EventRepository {
    /**
     * Sends events of two kinds to injected use cases, switching each call onto the IO dispatcher.
     * Guest rating and purchase take SubmitUnregisterEventParams and go to unregisterEvent. Login
     * rating and account creation take SubmitEventParams and go to submitEvent. The use-case
     * results are dropped, so every method returns Unit.
     */
    override suspend fun submitGuestRatingEvent(params: SubmitUnregisterEventParams) {
        withContext(Dispatchers.IO) {
            submitGuestRatingEventCall.unregisterEvent(params)
        }
    }

    override suspend fun submitLoginRatingEvent(params: SubmitEventParams) {
        withContext(Dispatchers.IO) {
            submitLoginRatingEventCall.submitEvent(params)
        }
    }

    override suspend fun submitPurchaseEvent(params: SubmitUnregisterEventParams) {
        withContext(Dispatchers.IO) {
            submitPurchaseEventCall.unregisterEvent(params)
        }
    }

    override suspend fun submitCreateAccountEvent(params: SubmitEventParams) {
        withContext(Dispatchers.IO) {
            submitCreateAccountEventCall.submitEvent(params)
        }
    }

}
