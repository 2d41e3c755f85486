/*
 * Closed set of four connection states, so a when over them needs no else branch.
 */
package ph.com.talribex.model.network

sealed class NetworkConnectionStatus {
    object ConnectedToWifi : NetworkConnectionStatus()
    object ConnectedToMobileData : NetworkConnectionStatus()
    object NotConnectedToInternet : NetworkConnectionStatus()
    object Other : NetworkConnectionStatus()
}
