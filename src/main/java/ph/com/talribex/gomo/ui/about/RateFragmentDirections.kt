/*
 * Exposes the global web view action to the rate screen's callers, passing title and url through
 * unchanged.
 */
package ph.com.talribex.gomo.ui.about

import androidx.navigation.NavDirections
import app.di.ActionGlobalWebViewFragment3

class RateFragmentDirections private constructor() {
  companion object {
    fun actionGlobalWebViewFragment3(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment3(title, url)
  }
}
