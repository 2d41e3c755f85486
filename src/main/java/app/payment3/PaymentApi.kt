/*
 * Retrofit interface for the payment endpoints. Each suspend method POSTs the given body to a path
 * relative to the client's base URL and sends every entry of the header map as a request header.
 * Because each method returns Response<T> rather than T, a non-2xx status comes back as a Response
 * for the caller to inspect instead of an exception, while transport failures still throw.
 */
package app.payment3

import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataRequest
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataResponse
import ph.com.talribex.model.adyen_payment.InitialOrderRequest
import ph.com.talribex.model.adyen_payment.InitialOrderResponse
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsResponse
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them against the path of the base URL rather
 * than its root.
 */
interface PaymentApi {

    /**
     * This path sits under a different prefix from the other three endpoints.
     */
    @POST("api/v3/ossgomo/payment/initial")
    suspend fun initialOrder(
        @HeaderMap header: Map<String, String>,
        @Body request: InitialOrderRequest
    ): Response<InitialOrderResponse>

    @POST("api/v3/payment/submit_payment_details")
    suspend fun submitPaymentDetails(
        @HeaderMap header: Map<String, String>,
        @Body request: SubmitPaymentDetailsParams
    ): Response<SubmitPaymentDetailsResponse>

    @POST("api/v3/payment/submit_payment_method")
    suspend fun submitPaymentMethod(
        @HeaderMap header: Map<String, String>,
        @Body request: SubmitPaymentMethodParams
    ): Response<SubmitPaymentMethodResponse>

    @POST("api/v3/payment/fetch_payment_session_data")
    suspend fun fetchPaymentSessionData(
        @HeaderMap header: Map<String, String>,
        @Body request: FetchPaymentSessionDataRequest
    ): Response<FetchPaymentSessionDataResponse>
}
