/*
 * Closed set of port-in start failures as singleton objects, so a `when` over it needs no else
 * branch.
 */
package ph.com.talribex.common.errors.porting

sealed class InitiatePortInError {
    object Expired : InitiatePortInError()
    object NoInternet : InitiatePortInError()
    object Timeout : InitiatePortInError()
    object General : InitiatePortInError()
}
