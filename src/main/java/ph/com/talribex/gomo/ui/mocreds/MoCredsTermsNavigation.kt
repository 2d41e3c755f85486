/*
 * Callable that opens the terms and conditions page through the global web view destination,
 * passing the page title and its address as navigation arguments.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController

import app.datetime.navigateSafelyToDirections

internal class MoCredsTermsNavigation(private val fragment: MoCredsFragment) : () -> Unit {
  override fun invoke() {
    fragment.findNavController().navigateSafelyToDirections(
      MoCredsFragmentDirections.actionGlobalWebViewFragment(
        "Terms & Conditions",
        "https://www.app.example/terms?apptype=mobile",
      ),
    )
  }
}
