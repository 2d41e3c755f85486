/*
 * Offers a single NavDirections factory that builds ActionGlobalWebViewFragment3 from a title and
 * a URL.
 */
package ph.com.talribex.gomo.ui.webview

import androidx.navigation.NavDirections
import app.di.ActionGlobalWebViewFragment3

class WebViewFragmentDirections private constructor() {

    companion object{
        fun actionGlobalWebViewFragment3(title: String, url:String): NavDirections =
                ActionGlobalWebViewFragment3(title, url)
    }
}
