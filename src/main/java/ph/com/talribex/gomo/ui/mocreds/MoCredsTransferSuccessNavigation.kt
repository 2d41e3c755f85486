/*
 * Callable that navigates from the MoCreds screen to the transfer success screen through the
 * generated directions, with no arguments.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController

import app.datetime.navigateSafelyToDirections

internal class MoCredsTransferSuccessNavigation(val fragment: MoCredsFragment) : () -> Unit {
  override fun invoke() {
    fragment.findNavController().navigateSafelyToDirections(
      MoCredsFragmentDirections.actionMoCredsFragmentToTransferSuccessFragment(),
    )
  }
}
