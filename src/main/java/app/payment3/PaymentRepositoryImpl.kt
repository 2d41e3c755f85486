/*
 * Implements PaymentGateway by forwarding each of four payment operations to a matching injected
 * collaborator. Each method runs its delegate inside withContext(Dispatchers.IO), so the call
 * executes on the IO pool rather than the caller's dispatcher. The suspended caller then resumes
 * with the LfResult the delegate returned, unchanged. Errors stay inside that result type and are
 * not mapped here.
 */
package app.payment3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment2.CreateAdyenPaymentSessionCall
import payment2.FetchPaymentSessionDataCall
import payment2.InitialOrderRepository
import payment2.PaymentDetailsSubmitter
import payment2.PaymentMethodSubmitter
import payment2.PaymentRepository
import paymentsession.GetPaymentSessionCall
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

class PaymentRepositoryImpl (
    initialOrderCall: InitialOrderRepository,
    fetchPaymentMethodsNetworkCall: FetchPaymentSessionDataCall,
    submitPaymentMethodNetworkCall: PaymentMethodSubmitter,
    submitPaymentDetailsNetworkCall: PaymentDetailsSubmitter,
    createAdyenPaymentSessionCall: CreateAdyenPaymentSessionCall,
    submitAdyenPaymentCall: PaymentRepository,
    getPaymentSessionCall: GetPaymentSessionCall
) : PaymentGateway {

    /**
     * Each field holds one collaborator under the name of the gateway operation that uses it.
     */
    private val initialOrderCall: InitialOrderRepository = initialOrderCall
    private val fetchPaymentSessionDataCall = fetchPaymentMethodsNetworkCall
    private val submitPaymentMethodCall = submitPaymentMethodNetworkCall
    private val submitPaymentDetailsCall = submitPaymentDetailsNetworkCall

    /**
     * If the delegate throws, the exception propagates out of withContext to the caller rather
     * than becoming a PaymentError.
     */
    override suspend fun createInitialOrder(params: InitialOrderParams): LfResult<InitialOrderResult, PaymentError> =
        withContext(Dispatchers.IO) {
            initialOrderCall.createInitialOrder(params)
        }

    /**
     * The error type differs per operation: FetchPaymentMethodsError here, PaymentError for the
     * initial order, and GeneralError for both submissions.
     */
    override suspend fun fetchPaymentSessionData(params: FetchPaymentSessionDataParams): LfResult<FetchPaymentSessionDataResponse, FetchPaymentMethodsError> =
        withContext(Dispatchers.IO) {
            fetchPaymentSessionDataCall.fetchPaymentSessionData(params)
        }

    override suspend fun submitPaymentMethod(params: SubmitPaymentMethodParams): LfResult<SubmitPaymentMethodResponse, GeneralError> =
        withContext(Dispatchers.IO) {

            submitPaymentMethodCall.submitPaymentMethod(params)
        }

    /**
     * Same pattern as submitPaymentMethod. Cancelling the calling coroutine also cancels the
     * withContext block.
     */
    override suspend fun submitPaymentDetails(params: SubmitPaymentDetailsParams): LfResult<SubmitPaymentDetailsResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            submitPaymentDetailsCall.submitPaymentDetails(params)
        }


}
