package ph.com.talribex.gomo.ui.mocreds

import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections

/**
 * Opens the maintenance screen for the DAC feature (false: not the whole app's maintenance).
 */
internal class MoCredsOpenMaintenance(
    private val fragment: MoCredsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController()
            .navigateSafelyToDirections(
                MoCredsFragmentDirections.actionGlobalAppMaintenanceFragment(false)
            )
    }
}
