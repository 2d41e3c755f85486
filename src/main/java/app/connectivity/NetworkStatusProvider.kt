/*
 * Maps the current connection to one of four NetworkConnectionStatus values.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ph.com.talribex.model.network.NetworkConnectionStatus

/**
 * Reads the active network's transport from ConnectivityManager at each call.
 */
class NetworkStatusProvider(private val context: Context) {
    fun currentStatus(): NetworkConnectionStatus {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // A missing ConnectivityManager, no active network, or no capabilities for that network
        // all end in NotConnectedToInternet.
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
            ?: return NetworkConnectionStatus.NotConnectedToInternet
        return when {
            // Wi-Fi is tested first, so a network with both Wi-Fi and cellular transports reports
            // ConnectedToWifi.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkConnectionStatus.ConnectedToWifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkConnectionStatus.ConnectedToMobileData
            else -> NetworkConnectionStatus.Other
        }
    }
}
