/*
 * Shows a payment page in a WebView inside Compose and reports the outcome to the previous screen.
 * The fragment reads the URL from its navigation args and hosts PaymentWebViewScreen. On a finish
 * callback or a back press, it pops itself and posts a fragment result under "payment_web_finish"
 * with the boolean "payment_web_poll". The composable watches URL navigations inside the WebView
 * for two fixed custom-scheme URLs that signal success or failure, and turns them into that
 * callback. Any other URL loads as normal.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme
import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import ph.com.talribex.gomo.ui.theme.mainPurple800
import ph.com.talribex.gomo.ui.webview.MyWebView

class PaymentWebFragment : ComposeBaseFragment() {

    /**
     * The args are resolved lazily from the fragment's arguments, and reading them throws if "url"
     * was not supplied.
     */
    private val args: PaymentWebFragmentArgs by navArgs()

    /**
     * A back press is reported as not succeeded (poll false), and returning true marks the press
     * as handled.
     */
    override fun onBackPressed(): Boolean {
        findNavController().navigateUp()
        setFragmentResult("payment_web_finish", bundleOf("payment_web_poll" to false))
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        enableBackPressed()

        // Returns null when the fragment has no context, so no view is created in that case.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent {
                    GomoTheme {
                        // The empty title means no top bar is drawn. The lambda's argument is true
                        // for the success URL and false for the failure URL.
                        PaymentWebViewScreen("", args.url) {
                            // Any exception from navigating or posting the result is printed and
                            // dropped, so a callback fired from the WebView never crashes the app.
                            try{
                                findNavController().navigateUp()
                                setFragmentResult("payment_web_finish", bundleOf("payment_web_poll" to it))
                            } catch (e: Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentWebViewScreen(
    title: String,
    url: String,
    finishPaymentCallPack: (Boolean) -> Unit,
) {
    // The top bar appears only when a non-empty title is passed.
    Scaffold(
        topBar = {
            if (title.isNotEmpty()) {
                TopAppBar(
                    title = {
                        Text(text = title, color = Color.White)
                    },
                    backgroundColor = mainPurple800,
                )
            }
        }
    ) { paddingValues ->
        AndroidView(
            factory = { context ->
                MyWebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // DOM storage and JavaScript are turned on because the loaded page needs them
                    // to run its scripts. Zoom is turned off entirely.
                    settings.domStorageEnabled = true
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.javaScriptEnabled = true
                    settings.setSupportZoom(false)
                    settings.builtInZoomControls = false
                    settings.displayZoomControls = false
                    // Returning false leaves every key event unconsumed, so default key handling
                    // still runs.
                    setOnKeyListener { view, i, keyEvent -> false }

                    // Both overloads are overridden because newer API levels call the
                    // WebResourceRequest form and older ones call the String form. The two must
                    // match the same URLs.
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // payment success url jump
                            val url = request?.url.toString()
                            // The match is exact string equality, so a URL with any extra or
                            // reordered query parameter falls through to normal loading.
                            if (url == "adyencheckout://ph.com.talribex.gomo?status=succeed") {
                                finishPaymentCallPack(true)
                                // Returning true stops the WebView from trying to load the custom
                                // scheme itself.
                                return true
                            }

                            // payment fail url jump
                            if (url == "adyencheckout://ph.com.talribex.gomo?status=failed") {
                                finishPaymentCallPack(false)
                                return true
                            }

                            // Any other URL is passed to the default handling, which lets the
                            // WebView load it.
                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            s: String?
                        ): Boolean {
                            // payment success url jump
                            if (s == "adyencheckout://ph.com.talribex.gomo?status=succeed") {
                                finishPaymentCallPack(true)
                                return true
                            }

                            // payment fail url jump
                            if (s == "adyencheckout://ph.com.talribex.gomo?status=failed") {
                                finishPaymentCallPack(false)
                                return true
                            }

                            return super.shouldOverrideUrlLoading(view, s)
                        }
                    }
                    // This loads the initial page when the WebView is first created.
                    loadUrl(url)
                }
            },
            update = {
                it.loadUrl(url)
            },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
