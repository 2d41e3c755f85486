/*
 * Declares a Retrofit service of suspend POST calls that add, list, update and remove a user's
 * addresses, and that look up address and barangay details. Every call takes a header map from the
 * caller and a body object. Each call returns a Retrofit Response, so an HTTP error status arrives
 * as a value to inspect rather than as a thrown exception.
 */
package app.address2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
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

interface AddressApi {
    @POST("api/v3/user/add_address")
    suspend fun addAddress(@HeaderMap headers: Map<String, String>, @Body body: AddAddressParams): Response<AddAddressResponse>

    @POST("api/v3/user/get_addresses")
    suspend fun getAddresses(@HeaderMap headers: Map<String, String>, @Body body: GetAddressParams): Response<GetAddressResponse>

    @POST("api/v3/user/update_address")
    suspend fun updateAddress(@HeaderMap headers: Map<String, String>, @Body params: UpdateAddressParams): Response<UpdateAddressResponse>

    /**
     * The body is typed Any, so callers get whatever the converter produces and cannot rely on a
     * typed result.
     */
    @POST("api/v3/user/remove_address")
    suspend fun removeAddress(@HeaderMap headers: Map<String, String>, @Body params: RemoveAddressParams): Response<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the four calls above.
     */
    @POST("/api/v3/ossgomo/delivery/get_address_info")
    suspend fun queryAddressInfo(@HeaderMap headers: Map<String, String>, @Body body: QueryAddressInfoParams): Response<QueryAddressInfoResponse>

    /**
     * Same endpoint and request type as queryAddressInfo; only the declared response type differs,
     * so the same reply is parsed into QueryBarangayInfoResponse.
     */
    @POST("/api/v3/ossgomo/delivery/get_address_info")
    suspend fun queryBarangayInfo(@HeaderMap headers: Map<String, String>, @Body body: QueryAddressInfoParams): Response<QueryBarangayInfoResponse>
}
