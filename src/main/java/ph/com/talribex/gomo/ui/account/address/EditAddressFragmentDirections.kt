package ph.com.talribex.gomo.ui.account.address

import androidx.navigation.NavDirections
import app.di.WebViewNavAction

class EditAddressFragmentDirections private constructor() {
  companion object {

    /**
     * Wraps the title and url in a WebViewNavAction.
     */
    fun actionGlobalWebViewFragment2(
      title: String,
      url: String,
    ): NavDirections = WebViewNavAction(title, url)
  }
}
