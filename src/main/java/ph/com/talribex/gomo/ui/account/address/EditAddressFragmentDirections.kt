package ph.com.talribex.gomo.ui.account.address

import androidx.navigation.NavDirections
import app.di.ActionGlobalWebViewFragment

class EditAddressFragmentDirections private constructor() {
  companion object {

    /**
     * Wraps the title and url in an ActionGlobalWebViewFragment.
     */
    fun actionGlobalWebViewFragment2(
      title: String,
      url: String,
    ): NavDirections = ActionGlobalWebViewFragment(title, url)
  }
}
