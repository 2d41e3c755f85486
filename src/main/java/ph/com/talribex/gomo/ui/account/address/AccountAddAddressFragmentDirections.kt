/*
 * Builds navigation directions to the global web view destination from a title and URL; the
 * private constructor leaves only the companion factory usable.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.navigation.NavDirections
import app.di.ActionGlobalWebViewFragment

class AccountAddAddressFragmentDirections private constructor() {
  companion object {
    fun actionGlobalWebViewFragment2(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)
}
}
