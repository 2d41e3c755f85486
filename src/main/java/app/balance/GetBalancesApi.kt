/*
 * Declares the Retrofit call that POSTs balance parameters as the request body with
 * caller-supplied headers and returns the raw HTTP response.
 */
package app.balance

import ph.com.talribex.model.balance.GetBalancesParams
import ph.com.talribex.model.balance.GetBalancesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface GetBalancesApi {

    @POST("api/v3/charging/get_balances")
    suspend fun getBalances(
        @HeaderMap headers: Map<String, String>,
        @Body request: GetBalancesParams
    ): Response<GetBalancesResponse>
}
