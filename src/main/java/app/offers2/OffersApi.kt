/*
 * Declares a Retrofit interface for offer catalog calls: each suspend method POSTs a
 * GetAllOffersParams body with caller-supplied headers and returns the raw Response.
 */
package app.offers2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

interface OffersApi {

    /**
     * Same path, headers and body as getAllOffers below, so both methods send identical requests.
     */
    @POST("api/v3/catalog/get_offers")
    suspend fun getAllOffersAgain(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: GetAllOffersParams
    ): Response<GetAllOffersResponse>

    @POST("api/v3/catalog/get_offers")
    suspend fun getAllOffers(
        @HeaderMap headerMap: Map<String, String>,
        @Body body: GetAllOffersParams
    ): Response<GetAllOffersResponse>
}
