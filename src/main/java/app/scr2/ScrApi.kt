/*
 * Declares the Retrofit endpoints for the customer token, status, SIM registration check and bulk
 * upsert calls. Each is a suspending POST that takes a caller-built header map and a typed request
 * body. Each returns the raw Response, so an HTTP error status comes back as an unsuccessful
 * Response, while a network failure is thrown to the caller.
 */
package app.scr2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.scr.BulkUpsertRequestParams
import ph.com.talribex.model.scr.BulkUpsertRequestResponse
import ph.com.talribex.model.scr.GetCustomerTokenParams
import ph.com.talribex.model.scr.GetCustomerTokenResponse
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.SCRStatusResponse
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusParams
import ph.com.talribex.model.sim.update_email_otp.response.CheckSimRegistrationStatusResponse

interface ScrApi {

    /**
     * The path is relative, so it resolves against the Retrofit instance's base URL, and every
     * entry in the header map becomes a request header.
     */
    @POST("api/v3/ekyc/get_customer_token")
    suspend fun getCustomerToken(
        @HeaderMap header: Map<String, String>,
        @Body getCustomerTokenParams: GetCustomerTokenParams
    ): Response<GetCustomerTokenResponse>


    @POST("api/v3/ekyc/get_status")
    suspend fun getScrStatus(
        @HeaderMap header: Map<String, String>,
        @Body scrStatusParams: SCRStatusParams
    ): Response<SCRStatusResponse>


    /**
     * Of the four calls, this is the only one under the ossgomo prefix rather than ekyc.
     */
    @POST("api/v3/ossgomo/check_sim_registration_status")
    suspend fun checkSimRegistrationStatus(
        @HeaderMap header: Map<String, String>,
        @Body checkSimRegistrationStatusParams: CheckSimRegistrationStatusParams
    ): Response<CheckSimRegistrationStatusResponse>

    @POST("api/v3/ekyc/bulk_upsert_request")
    suspend fun bulkUpsertRequest(
        @HeaderMap header: Map<String, String>,
        @Body bulkUpsertRequestParams: BulkUpsertRequestParams
    ): Response<BulkUpsertRequestResponse>
}
