package ph.com.talribex.gomo.ui.base

import android.net.Uri

class DeepLinkHandler(private val handleDeepLink: (DeepLinkObject) -> Unit) {

    /**
     * Returns the object passed to the callback, or null without calling it.
     */
    fun setDeepLink(uri: Uri): DeepLinkObject? {
        val deepLinkObject = uri.convertToDeepLinkObject()
        // Only notify if there's a deep link object
        deepLinkObject?.let {
            handleDeepLink(deepLinkObject)
        }
        return deepLinkObject
    }
}
