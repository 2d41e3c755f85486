/*
 * Declares the order endpoints as Retrofit suspend calls. Each one posts a serialised params body
 * along with headers the caller supplies. They return Response rather than the bare body, so a
 * non-2xx reply does not throw. Callers must check isSuccessful and then read body or errorBody
 * themselves.
 */
package app.order

import ph.com.talribex.model.order.response.CancelPreProvisionedOrderParams
import ph.com.talribex.model.order.response.CancelPreProvisionedOrderResponse
import ph.com.talribex.model.order.response.CreateOrderParams
import ph.com.talribex.model.order.response.CreateOrderResponse
import ph.com.talribex.model.order.response.GetAllOrdersParams
import ph.com.talribex.model.order.response.GetAllOrdersResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface OrderApi {

    @POST("api/v3/orderoe/create_order")
    suspend fun createOrder(
        @HeaderMap headers: Map<String, String>,
        @Body request: CreateOrderParams
    ): Response<CreateOrderResponse>

    /**
     * Unlike the other two paths, this one starts with a slash, so Retrofit resolves it against
     * the host root and drops any path segment of the base URL.
     */
    @POST("/api/v3/orderoe/get_order_entities")
    suspend fun getAllOrders(
        @HeaderMap header: Map<String, String>,
        @Body request: GetAllOrdersParams
    ): Response<GetAllOrdersResponse>

    @POST("api/v3/orderoe/deactivate_order")
    suspend fun cancelPreProvisionedOrder(
        @HeaderMap headers: Map<String, String>,
        @Body request: CancelPreProvisionedOrderParams
    ): Response<CancelPreProvisionedOrderResponse>
}
