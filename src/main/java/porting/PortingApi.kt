/*
 * Declares the Retrofit endpoints for number porting: reading port-in info, applying for port-in
 * eligibility and starting a port-in, each sent as an HTTP POST.
 */
package porting

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import ph.com.talribex.model.porting.response.GetPortInInfoResponse
import ph.com.talribex.model.porting.response.InitiatePortInParams
import ph.com.talribex.model.porting.response.InitiatePortInResponse
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationParams
import ph.com.talribex.model.porting.response.PortInEligibilityApplicationResponse

/**
 * Every call takes the header map and a params object, and returns its own response type wrapped
 * in Response.
 */
interface PortingApi {
    /**
     * Only this path has the ossgomo segment. Because each path starts with a slash, Retrofit
     * resolves it against the host root, so any path in the base URL is dropped.
     */
    @POST("/api/v3/ossgomo/porting/get_port_in_info")
    suspend fun getPortInInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body params: GetPortInInfoParams,
    ): Response<GetPortInInfoResponse>

    @POST("/api/v3/porting/port_in_eligibility_application")
    suspend fun portInEligibilityApplication(
        @HeaderMap headerMap: Map<String, String>,
        @Body params: PortInEligibilityApplicationParams,
    ): Response<PortInEligibilityApplicationResponse>

    /**
     * A suspend call that returns Response does not throw on non-2xx statuses, so callers must
     * check isSuccessful before reading the body.
     */
    @POST("/api/v3/porting/initiate_port_in")
    suspend fun initiatePortIn(
        @HeaderMap headerMap: Map<String, String>,
        @Body params: InitiatePortInParams,
    ): Response<InitiatePortInResponse>

}
