package ph.com.talribex.gomo.ui.webview

import android.content.Context
import android.webkit.WebView

/**
 * The WebView MyWebViewFactory builds and sets up.
 */
class MyWebView(context: Context) : WebView(context)
