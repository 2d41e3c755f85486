/*
 * Builds navigation directions for the About screen. Three are action-only directions that carry
 * just an action resource ID. The web view action also carries a title and a URL. The private
 * constructor means callers reach these only through the companion object.
 */
package ph.com.talribex.gomo.ui.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalWebViewFragment3
import ph.com.talribex.gomo.R

class AboutFragmentDirections private constructor() {
  companion object {
    public fun actionAboutFragmentToPrivacyPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_privacyPolicyFragment)

    public fun actionAboutFragmentToRateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_rateFragment)

    public fun actionAboutFragmentToTermsAndConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_aboutFragment_to_termsAndConditionsFragment)

    /**
     * Unlike the others, delegates to ActionGlobalWebViewFragment3 with the given title and url.
     */
    public fun actionGlobalWebViewFragment3(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment3(title, url)
  }
}
