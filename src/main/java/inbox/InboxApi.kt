package inbox

import app.network.ApiResponse
import app.network.http.Body
import app.network.http.Header
import app.network.http.POST
import ph.com.talribex.model.inbox.DeleteParams
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.GetMessagesResponse
import ph.com.talribex.model.inbox.MarkReadParams

interface InboxApi {
    /**
     * All three calls are POST under api/v3/inbox, with headers supplied by the caller on each
     * request.
     */
    @POST("api/v3/inbox/get")
    suspend fun getMessages(
        @Header headers: Map<String, String>,
        @Body params: GetMessagesParams
    ): ApiResponse<List<List<GetMessagesResponse>>>

    /**
     * Delete and mark-read results are typed Any, so callers receive no typed payload.
     */
    @POST("api/v3/inbox/delete")
    suspend fun deleteMessages(
        @Header headers: Map<String,
                String>,
        @Body params: DeleteParams
    ): ApiResponse<Any>

    @POST("api/v3/inbox/mark_read")
    suspend fun markRead(
        @Header headers: Map<String,
                String>,
        @Body params: MarkReadParams
    ): ApiResponse<Any>
}
