/*
 * Port-in application failures as singleton objects; NoInternet, Timeout and General follow the
 * same pattern as the other error sets.
 */
package ph.com.talribex.common.errors.porting

sealed class PortInApplicationError {
    object AlreadyApplication : PortInApplicationError()
    object NoInternet : PortInApplicationError()
    object Timeout : PortInApplicationError()
    object General : PortInApplicationError()
}
