/*
 * Sends SubmitPaymentDetailsParams unchanged to PaymentApi, with headers built from preferences,
 * and wraps the reply in an LfResult. A thrown exception and an error result both come back as a
 * GeneralError produced by toGeneralError.
 */
package payment2

import app.auth2.buildClientHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.payment3.PaymentApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsResponse

/**
 * Submits payment details
 * */
class PaymentDetailsSubmitter(
    private val paymentApiService: PaymentApi,
    private val preferencesManager: PreferencesManager,
) {

    /**
     * The outcome of the API call is decided by result.error alone. The response body is not
     * inspected.
     */
    suspend fun submitPaymentDetails(params: SubmitPaymentDetailsParams): LfResult<SubmitPaymentDetailsResponse, GeneralError> {
        val result = runCatching {
            paymentApiService.submitPaymentDetails(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = result.error
        // When error is null, the value is taken to be the submitted-details response.
        return if (error == null) {
            LfResult.success(
                result.value as SubmitPaymentDetailsResponse
            )
        } else {
            // Every error kind, network or otherwise, is narrowed to GeneralError before it is
            // returned.
            LfResult.failure(
                error.toGeneralError()
            )
        }
    }
}
