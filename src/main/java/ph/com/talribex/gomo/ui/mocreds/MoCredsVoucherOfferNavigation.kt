/*
 * Callable that takes an offer id and navigates from the MoCreds screen to the voucher offer
 * details screen, passing that id as its only argument.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController

import app.datetime.navigateSafelyToDirections

internal class MoCredsVoucherOfferNavigation(private val fragment: MoCredsFragment) : (String) -> Unit {
  override fun invoke(offerId: String) {
    fragment.findNavController().navigateSafelyToDirections(
      MoCredsFragmentDirections.actionMoCredsFragmentToVoucherOfferDetailsFragment(
        offerId,
      ),
    )
  }
}
