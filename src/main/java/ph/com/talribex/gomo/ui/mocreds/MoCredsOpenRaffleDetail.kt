/*
 * Callback that navigates from the MoCreds fragment to the raffle detail screen through an
 * argument-free directions action, so no raffle is picked here.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections

internal class MoCredsOpenRaffleDetail(
    private val fragment: MoCredsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController()
            .navigateSafelyToDirections(
                MoCredsFragmentDirections.actionMoCredsFragmentToRaffleDetailFragment()
            )
    }
}
