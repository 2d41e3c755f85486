/*
 * Callback that navigates from the MoCreds fragment to the my-raffle-tickets screen through its
 * generated directions action, which takes no arguments.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections

internal class MoCredsOpenMyRaffleTickets(
    private val fragment: MoCredsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController()
            .navigateSafelyToDirections(
                MoCredsFragmentDirections.actionMoCredsFragmentToMyRaffleTicketsFragment()
            )
    }
}
