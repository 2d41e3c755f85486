/*
 * Declares one Retrofit POST that sends GetConfigurationParams as the body with headers supplied
 * by the caller, returning the raw Response for the caller to unwrap.
 */
package app.config

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

/** Configuration API Service endpoint. */
interface GetConfigurationApiService {
    @POST("api/v3/ossgomo/get_configuration")
    suspend fun getConfiguration(
        @HeaderMap header: Map<String, String>,
        @Body configurationParams: GetConfigurationParams,
    ): Response<GetConfigurationResponse>
}
