package ph.com.talribex.gomo.ui.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The page's title and url, as the global web view actions put them in the bundle.
 */
public data class WebViewFragmentArgs(
  public val title: String,
  public val url: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      val __title = requireNotNull(bundle.getString("title")) { "Argument \"title\" is missing." }
      val __url = requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing." }
      return WebViewFragmentArgs(__title, __url)
    }
  }
}
