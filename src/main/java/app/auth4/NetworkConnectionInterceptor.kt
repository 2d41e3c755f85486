/*
 * OkHttp interceptor that ends a call early by throwing NoConnectionException when the provider
 * reports no internet connection, and otherwise forwards the request unchanged. The status is read
 * again on every request.
 */
package app.auth4

import app.connectivity.NetworkStatusProvider
import okhttp3.Interceptor
import okhttp3.Response
import ph.com.talribex.model.network.NetworkConnectionStatus

class NetworkConnectionInterceptor(private val networkStatusProvider: NetworkStatusProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val currentStatus = networkStatusProvider.currentStatus()
        if (currentStatus == NetworkConnectionStatus.NotConnectedToInternet) {
            throw NoConnectionException
        }
        return chain.proceed(chain.request())
    }
}
