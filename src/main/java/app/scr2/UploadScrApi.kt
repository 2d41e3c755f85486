/*
 * Posts a raw string body with caller headers; Response<Unit> means only status and headers are
 * read.
 */
package app.scr2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UploadScrApi {
    @POST("api/v3/ossgomo/prod/upload_scr")
    suspend fun uploadScr(
        @HeaderMap headers: Map<String, String>,
        @Body body: String
    ): Response<Unit>
}
