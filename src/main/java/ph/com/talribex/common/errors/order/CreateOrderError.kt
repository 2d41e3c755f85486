/*
 * Five stateless error singletons in a sealed class, so a when can match them exhaustively.
 */
package ph.com.talribex.common.errors.order

sealed class CreateOrderError {
    object ExistPendingUNLIData : CreateOrderError()
    object BalanceInsufficient : CreateOrderError()
    object NoInternet : CreateOrderError()
    object Timeout : CreateOrderError()
    object General : CreateOrderError()
}
