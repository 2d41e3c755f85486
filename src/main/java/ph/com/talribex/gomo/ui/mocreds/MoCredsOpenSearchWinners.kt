/*
 * Callback that navigates from the MoCreds fragment to the search winners screen, using its
 * directions action on the fragment's navigation controller.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections

internal class MoCredsOpenSearchWinners(
    private val fragment: MoCredsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigateSafelyToDirections(
            MoCredsFragmentDirections.actionMoCredsFragmentToSearchWinnersFragment()
        )
    }
}
