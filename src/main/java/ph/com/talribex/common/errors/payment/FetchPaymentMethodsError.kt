/*
 * Two stateless error singletons under a sealed parent, matchable exhaustively without else.
 */
package ph.com.talribex.common.errors.payment

sealed class FetchPaymentMethodsError {
    object NotFount : FetchPaymentMethodsError()
    object Failed : FetchPaymentMethodsError()
}
