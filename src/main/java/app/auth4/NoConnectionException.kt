package app.auth4

import java.io.IOException

/**
 * Thrown by NetworkConnectionInterceptor when there is no network; toNetworkResult maps it to
 * NetworkError.NoInternet.
 */
object NoConnectionException : IOException()
