/*
 * Sends the application id and payment session id to the payment API with client headers built
 * from PreferencesManager. It returns the session data or a single failure case. Unlike the reward
 * calls, it uses client headers rather than auth headers.
 */
package payment2

import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.payment3.PaymentApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.payment.FetchPaymentMethodsError
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataParams
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataRequest
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataResponse

/**
 * Fetches the payment session data
 * */
class FetchPaymentSessionDataCall(
    private val paymentApiService: PaymentApi,
    private val preferencesManager: PreferencesManager,
) {

    /**
     * The response is returned unchanged; every failure becomes FetchPaymentMethodsError.Failed.
     */
    suspend fun fetchPaymentSessionData(params: FetchPaymentSessionDataParams): LfResult<FetchPaymentSessionDataResponse, FetchPaymentMethodsError> {
        val result = runCatching {
            // The request body is built from just application_id and payment_session_id, taken
            // from params.
            paymentApiService.fetchPaymentSessionData(
                buildClientHeaders(preferencesManager),
                FetchPaymentSessionDataRequest(params.application_id, params.payment_session_id)
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        // NoInternet, Timeout and HTTP errors all collapse to one case, so callers cannot tell
        // connectivity problems from server errors.
        return if (result.error == null) {
            // The value must be non-null here, because casting a null success to the non-null
            // response type throws.
            LfResult.success(result.value as FetchPaymentSessionDataResponse)
        } else {
            LfResult.failure(FetchPaymentMethodsError.Failed)
        }
    }
}
