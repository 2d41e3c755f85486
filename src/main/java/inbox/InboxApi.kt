/*
 * Declares three suspending Retrofit POST endpoints for inbox messages: fetch, delete and mark
 * read. Each takes caller-supplied headers and a body object and returns the raw Response, so
 * callers check the status and body themselves.
 */
package inbox

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.inbox.DeleteParams
import ph.com.talribex.model.inbox.GetMessagesParams
import ph.com.talribex.model.inbox.GetMessagesResponse
import ph.com.talribex.model.inbox.MarkReadParams

interface InboxApi {
    /**
     * The response body is nested: it is a list whose elements are themselves lists of
     * GetMessagesResponse.
     */
    @POST("api/v3/inbox/get")
    suspend fun getMessages(
        @HeaderMap headers: Map<String, String>,
        @Body params: GetMessagesParams
    ): Response<List<List<GetMessagesResponse>>>

    @POST("api/v3/inbox/delete")
    suspend fun deleteMessages(
        @HeaderMap headers: Map<String,
                String>,
        @Body params: DeleteParams
    ): Response<Any>

    @POST("api/v3/inbox/mark_read")
    suspend fun markRead(
        @HeaderMap headers: Map<String,
                String>,
        @Body params: MarkReadParams
    ): Response<Any>
}
