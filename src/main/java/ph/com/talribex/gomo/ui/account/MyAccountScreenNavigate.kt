/*
 * Navigates from the account fragment to the setting fragment with the generated directions
 * action, through the navigateSafelyToDirections extension.
 */
package ph.com.talribex.gomo.ui.account

import androidx.navigation.NavController
import app.datetime.navigateSafelyToDirections

class MyAccountScreenNavigate(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigateSafelyToDirections(
            AccountFragmentDirections.actionAccountFragmentToSettingFragment()
        )
    }
}
