/*
 * Acts as a function from a Context to a configured MyWebView: it creates the view, sizes it to
 * fill its parent, turns on scripts and DOM storage with zoom off, and starts loading url. Two
 * shared MutableState flags report back to the caller: showLoading is cleared once page progress
 * reaches 100, and showDialog is set when a navigation target is in FBM_LIST. Other navigations
 * stay in the view only when the exact URL string is in REMAIN_URL_LIST; anything else goes to an
 * external ACTION_VIEW activity.
 */
package ph.com.talribex.gomo.ui.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.datetime.AppLogger

class MyWebViewFactory(
    private val url: String,
    private val showLoading: MutableState<Boolean>,
    private val context: Context,
    private val showDialog: MutableState<Boolean>
) : (Context) -> MyWebView {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(it: Context): MyWebView {
        val webView = MyWebView(it)
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.setBackgroundColor(0xFF2D2042.toInt())
        webView.apply {
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            this.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Acting only on ACTION_UP makes one press step back one page; with no
                    // history, returning false lets the key reach the host.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP && this@apply.canGoBack()) {
                        this@apply.goBack()

                        return true
                    }
                    return false
                }

            })
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, progress: Int) {
                super.onProgressChanged(webView, progress)
                // Within this code showLoading is only ever cleared, never set back to true, so
                // later page loads do not show loading again.
                if (progress == 100) {
                    showLoading.value = false
                }
            }
        })
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request turns into the text "null", which matches neither list and so
                // takes the external-launch branch.
                val stringUrl = request?.url.toString()
                // Lookups are exact string matches, and this check runs first, so a URL in both
                // lists opens the dialog.
                if (FBM_LIST.contains(stringUrl)) {
                    showDialog.value = true
                    return true
                }

                if (!REMAIN_URL_LIST.contains(stringUrl)) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = request?.url
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppLogger.log(" Unable to find browser apps")
                        e.printStackTrace()
                    }
                    // Returning true stops the view from loading the URL even when no activity was
                    // found; that failure is only logged.
                    return true
                }
                // The base request overload forwards to the String overload below, so this call
                // runs the same checks again before ending at the default false, which lets the
                // view load the page.
                return super.shouldOverrideUrlLoading(view, request)
            }


            // Older platforms call this String overload directly; it applies the same rules as the
            // request-based one.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                val stringUrl = url.toString()
                if (FBM_LIST.contains(stringUrl)) {
                    showDialog.value = true
                    return true
                }

                if (!REMAIN_URL_LIST.contains(stringUrl)) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppLogger.log(" Unable to find browser apps")
                        e.printStackTrace()
                    }
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }

        }
        // Loading starts inside the factory, so each invocation creates a new view and fetches url
        // again.
        webView.loadUrl(url)
        return webView
    }
}
