/*
 * Declares the payment backend calls as Kotlin suspend functions seen from Java. Each takes its
 * request parameters plus a Continuation and returns Object, which is either the finished LfResult
 * or the coroutine suspension marker. Every result is an LfResult that pairs a success response
 * with an error type narrowed per call, such as FetchPaymentMethodsError for session data and
 * PaymentError for order creation.
 */
package app.payment3;

import kotlin.coroutines.Continuation;

import ph.com.talribex.common.LfResult;
import ph.com.talribex.common.errors.GeneralError;
import ph.com.talribex.common.errors.payment.FetchPaymentMethodsError;
import ph.com.talribex.common.errors.payment.PaymentError;
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataParams;
import ph.com.talribex.model.adyen_payment.FetchPaymentSessionDataResponse;
import ph.com.talribex.model.adyen_payment.InitialOrderParams;
import ph.com.talribex.model.adyen_payment.InitialOrderResult;
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsParams;
import ph.com.talribex.model.adyen_payment.SubmitPaymentDetailsResponse;
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodParams;
import ph.com.talribex.model.adyen_payment.SubmitPaymentMethodResponse;

public interface PaymentGateway {

  Object fetchPaymentSessionData(FetchPaymentSessionDataParams fetchPaymentSessionDataParams, Continuation<? super LfResult<FetchPaymentSessionDataResponse, ? extends FetchPaymentMethodsError>> continuation);

  Object createInitialOrder(InitialOrderParams initialOrderParams, Continuation<? super LfResult<InitialOrderResult, ? extends PaymentError>> continuation);

  /**
   * Both detail and method submission report failures only as GeneralError.
   */
  Object submitPaymentDetails(SubmitPaymentDetailsParams paymentDetailsParams, Continuation<? super LfResult<SubmitPaymentDetailsResponse, ? extends GeneralError>> continuation);

  Object submitPaymentMethod(SubmitPaymentMethodParams paymentMethod, Continuation<? super LfResult<SubmitPaymentMethodResponse, ? extends GeneralError>> continuation);
}
