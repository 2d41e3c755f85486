package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController

import navigation.navigateSafelyToDirections

internal class MoCredsTermsNavigation(private val fragment: MoCredsFragment) : () -> Unit {
  override fun invoke() {
    // Title and URL are fixed here and open through the global web view action.
    navigateSafelyToDirections(
      fragment.findNavController(),
      MoCredsFragmentDirections.actionGlobalWebViewFragment(
        "Terms & Conditions",
        "https://www.app.example/terms?apptype=mobile",
      ),
    )
  }
}
