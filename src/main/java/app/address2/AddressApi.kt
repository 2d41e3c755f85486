package app.address2

import client.ApiResponse
import http.Body
import http.Header
import http.POST
import ph.com.talribex.model.address.AddAddressParams
import ph.com.talribex.model.address.AddAddressResponse
import ph.com.talribex.model.address.GetAddressParams
import ph.com.talribex.model.address.GetAddressResponse
import ph.com.talribex.model.address.RemoveAddressParams
import ph.com.talribex.model.address.UpdateAddressParams
import ph.com.talribex.model.address.UpdateAddressResponse
import ph.com.talribex.model.address.response.QueryAddressInfoParams
import ph.com.talribex.model.address.response.QueryAddressInfoResponse
import ph.com.talribex.model.address.response.QueryBarangayInfoResponse

/**
 * Every call posts params as the request body with the given header map.
 */
interface AddressApi {
    @POST("api/v3/user/add_address")
    suspend fun addAddress(@Header headers: Map<String, String>, @Body params: AddAddressParams): ApiResponse<AddAddressResponse>

    @POST("api/v3/user/get_addresses")
    suspend fun getAddresses(@Header headers: Map<String, String>, @Body params: GetAddressParams): ApiResponse<GetAddressResponse>

    @POST("api/v3/user/update_address")
    suspend fun updateAddress(@Header headers: Map<String, String>, @Body params: UpdateAddressParams): ApiResponse<UpdateAddressResponse>

    /**
     * The remove response body is untyped (Any).
     */
    @POST("api/v3/user/remove_address")
    suspend fun removeAddress(@Header headers: Map<String, String>, @Body params: RemoveAddressParams): ApiResponse<Any>

    /**
     * queryAddressInfo and queryBarangayInfo post the same params to one endpoint and differ only
     * in the response type parsed.
     */
    @POST("/api/v3/ossgomo/delivery/get_address_info")
    suspend fun queryAddressInfo(@Header headers: Map<String, String>, @Body params: QueryAddressInfoParams): ApiResponse<QueryAddressInfoResponse>

    @POST("/api/v3/ossgomo/delivery/get_address_info")
    suspend fun queryBarangayInfo(@Header headers: Map<String, String>, @Body params: QueryAddressInfoParams): ApiResponse<QueryBarangayInfoResponse>
}
