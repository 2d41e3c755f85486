/*
 * Maps page index 2 to the key string "<uri>-2".
 */
package app.datetime

import android.net.Uri

class UriIndexLambda(private val uri: Uri) : Function1<Int, Any> {
    override operator fun invoke(index: Int) = "$uri-$index"
}
