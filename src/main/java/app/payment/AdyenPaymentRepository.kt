/*
 * Implements PaymentDomainManager over an injected PaymentGateway. Each of the four operations
 * passes its params straight through and returns the gateway's LfResult without mapping, catching
 * or keeping state. The error type of each operation is fixed by the gateway's signatures. Any
 * order needed between order creation, session data and submission is not enforced here.
 */
package app.payment

import app.payment3.PaymentGateway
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

/**
 * Each method forwards to the payment repository.
 */
class AdyenPaymentRepository(
    private val paymentRepository: PaymentGateway
) : PaymentDomainManager {

    /**
     * Exceptions thrown by the gateway are not caught here and reach the caller unchanged.
     */
    override suspend fun submitPaymentMethod(
        params: SubmitPaymentMethodParams
    ): LfResult<SubmitPaymentMethodResponse, GeneralError> =
        paymentRepository.submitPaymentMethod(params)

    /**
     * Only this operation reports failures as PaymentError rather than GeneralError or
     * FetchPaymentMethodsError.
     */
    override suspend fun createInitialOrder(
        params: InitialOrderParams
    ): LfResult<InitialOrderResult, PaymentError> =
        paymentRepository.createInitialOrder(params)

    /**
     * Errors stay typed as FetchPaymentMethodsError.
     */
    override suspend fun fetchPaymentSessionData(
        params: FetchPaymentSessionDataParams
    ): LfResult<FetchPaymentSessionDataResponse, FetchPaymentMethodsError> =
        paymentRepository.fetchPaymentSessionData(params)

    /**
     * Shares the GeneralError failure type with submitPaymentMethod.
     */
    override suspend fun submitPaymentDetails(
        params: SubmitPaymentDetailsParams
    ): LfResult<SubmitPaymentDetailsResponse, GeneralError> =
        paymentRepository.submitPaymentDetails(params)
}
