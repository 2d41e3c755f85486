/*
 * Declares four suspend payment calls, each wrapping its response or a typed error in LfResult.
 * The error types differ by call: order creation fails with PaymentError, session data with
 * FetchPaymentMethodsError, and method and details submission with GeneralError. Callers must
 * therefore branch on a different error type for each call.
 */
package app.payment

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.payment.FetchPaymentMethodsError
import ph.com.talribex.common.errors.payment.PaymentError
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataParams
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataResponse
import ph.com.talribex.model.adyen_payment.InitialOrderParams
import ph.com.talribex.model.adyen_payment.InitialOrderResult
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsResponse
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodParams
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodResponse

interface PaymentDomainManager {
    suspend fun submitPaymentMethod(params: SubmitPaymentMethodParams): LfResult<SubmitPaymentMethodResponse, GeneralError>
    /**
     * Gives an InitialOrderResult, not a raw response type.
     */
    suspend fun createInitialOrder(params: InitialOrderParams): LfResult<InitialOrderResult, PaymentError>
    suspend fun fetchPaymentSessionData(params: FetchPaymentSessionDataParams): LfResult<FetchPaymentSessionDataResponse, FetchPaymentMethodsError>
    suspend fun submitPaymentDetails(params: SubmitPaymentDetailsParams): LfResult<SubmitPaymentDetailsResponse, GeneralError>
}
