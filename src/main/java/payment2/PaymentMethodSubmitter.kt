/*
 * Posts SubmitPaymentMethodParams as given to PaymentApi, with headers built from the stored
 * preferences, and returns the reply in an LfResult. Thrown exceptions pass through
 * toNetworkResult, and any error is then reduced to a GeneralError.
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
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodResponse

/**
 * Submits the payment method
 * */
class PaymentMethodSubmitter(
    private val paymentApiService: PaymentApi,
    private val preferencesManager: PreferencesManager,
) {

    /**
     * Success or failure depends only on result.error. The response body is returned without
     * checking any of its fields.
     */
    suspend fun submitPaymentMethod(params: SubmitPaymentMethodParams): LfResult<SubmitPaymentMethodResponse, GeneralError> {
        val result = runCatching {
            paymentApiService.submitPaymentMethod(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = result.error
        // A null error means the value holds the payment-method response, so it is cast to that
        // type.
        return if (error == null) {
            LfResult.success(
                result.value as SubmitPaymentMethodResponse
            )
        } else {
            // toGeneralError collapses whatever error came back into the GeneralError type that
            // the signature declares.
            LfResult.failure(error.toGeneralError())
        }
    }
}
