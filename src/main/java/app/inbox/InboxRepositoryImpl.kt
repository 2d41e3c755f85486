package app.inbox

import data.InboxDataManager
import messages.GetMessagesUseCase
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.inbox.DeleteParams
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.GetMessagesResponse
import ph.com.talribex.model.inbox.MarkReadParams
import usecase.DeleteUseCase
import usecase.GetFromCallerIdUseCase
import usecase.MarkReadUseCase

class InboxRepositoryImpl(
    private val getMessagesUseCase: GetMessagesUseCase,
    private val markReadUseCase: MarkReadUseCase,
    private val deleteUseCase: DeleteUseCase,
    getFromCallerIdUseCase: GetFromCallerIdUseCase
) : InboxRepository {

    /**
     * Each call goes straight to the use case's manager. If that manager is not an
     * InboxDataManager, the cast throws ClassCastException rather than returning a failed
     * LfResult.
     */
    override suspend fun markRead(params: MarkReadParams): LfResult<Any, GeneralError> =
        (markReadUseCase.manager as InboxDataManager).markRead(params)

    override suspend fun deleteMessages(params: DeleteParams): LfResult<Any, GeneralError> =
        (deleteUseCase.manager as InboxDataManager).deleteMessages(params)

    /**
     * The nested list result is passed through from the manager unchanged.
     */
    override suspend fun getMessages(params: GetMessagesParams): LfResult<List<List<GetMessagesResponse>>, GeneralError> =
        (getMessagesUseCase.manager as InboxDataManager).getMessages(params)
}
