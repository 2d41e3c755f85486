/*
 * Customer token fetch failures: only connectivity, timeout and a general fallback.
 */
package ph.com.talribex.common.errors.scr

sealed class GetCustomerTokenError {
    object NoInternet : GetCustomerTokenError()
    object Timeout : GetCustomerTokenError()
    object General : GetCustomerTokenError()
}
