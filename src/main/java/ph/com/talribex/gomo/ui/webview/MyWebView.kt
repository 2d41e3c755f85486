package ph.com.talribex.gomo.ui.webview

import android.content.Context
import android.webkit.WebView

/**
 * The app's WebView: its callers use only WebView's own members.
 */
class MyWebView(context: Context) : WebView(context)
