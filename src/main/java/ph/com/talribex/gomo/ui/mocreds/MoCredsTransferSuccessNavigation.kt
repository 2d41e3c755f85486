package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController

import navigation.navigateSafelyToDirections

/**
 * As a () -> Unit it can be passed anywhere a no-argument callback is expected.
 */
internal class MoCredsTransferSuccessNavigation(val fragment: MoCredsFragment) : () -> Unit {
  override fun invoke() {
    navigateSafelyToDirections(
      fragment.findNavController(),
      MoCredsFragmentDirections.actionMoCredsFragmentToTransferSuccessFragment(),
    )
  }
}
