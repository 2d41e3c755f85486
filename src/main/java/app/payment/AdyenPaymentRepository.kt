package app.payment

import app.adyen.CreateAdyenPaymentSessionUseCase
import app.analytics.EventForwarder
import app.graphics.StrokeBuffer
import app.otp.GetOtpConfigUseCase
import app.payment2.ServiceHolder
import app.payment3.PaymentGateway
import app.telemetry.TelemetryRequestHolder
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
import security.keys.ServiceHolder as ConfirmServiceHolder

/**
 * Each method forwards to the paymentRepository of a different injected holder, cast to
 * PaymentGateway.
 */
class AdyenPaymentRepository(
    private val initialOrderUseCase: TelemetryRequestHolder,
    private val fetchPaymentMethodsUseCase: ServiceHolder,
    private val submitPaymentMethodUseCase: StrokeBuffer,
    private val submitPaymentDetailsUseCase: EventForwarder,
    createAdyenPaymentSessionUseCase: CreateAdyenPaymentSessionUseCase,
    submitAdyenPaymentUseCase: GetOtpConfigUseCase,
    confirmAdyenPaymentUseCase: ConfirmServiceHolder
) : PaymentDomainManager {

    /**
     * The cast throws ClassCastException if the holder's paymentRepository is not a
     * PaymentGateway, and that exception is not turned into a failure result.
     */
    override suspend fun submitPaymentMethod(
        params: SubmitPaymentMethodParams
    ): LfResult<SubmitPaymentMethodResponse, GeneralError> =
        (submitPaymentMethodUseCase.paymentRepository as PaymentGateway).submitPaymentMethod(params)

    /**
     * Errors keep the PaymentError type here and are not mapped to GeneralError.
     */
    override suspend fun createInitialOrder(
        params: InitialOrderParams
    ): LfResult<InitialOrderResult, PaymentError> =
        (initialOrderUseCase.paymentRepository as PaymentGateway).createInitialOrder(params)

    /**
     * This uses the holder passed as fetchPaymentMethodsUseCase, and errors stay typed as
     * FetchPaymentMethodsError.
     */
    override suspend fun fetchPaymentSessionData(
        params: FetchPaymentSessionDataParams
    ): LfResult<FetchPaymentSessionDataResponse, FetchPaymentMethodsError> =
        (fetchPaymentMethodsUseCase.paymentRepository as PaymentGateway).fetchPaymentSessionData(params)

    override suspend fun submitPaymentDetails(
        params: SubmitPaymentDetailsParams
    ): LfResult<SubmitPaymentDetailsResponse, GeneralError> =
        (submitPaymentDetailsUseCase.paymentRepository as PaymentGateway).submitPaymentDetails(params)
}
