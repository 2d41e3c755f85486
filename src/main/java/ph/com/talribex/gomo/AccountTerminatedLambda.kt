package ph.com.talribex.gomo

import android.net.Uri
import androidx.navigation.findNavController
import app.datetime.navigateSafelyToDeepLink

/**
 * A lambda expression that handles navigation to the account terminated screen.
 * It uses a deep link to route the user to the appropriate destination
 * when their account has been terminated.
 *
 * @property activity The main activity instance used for navigation operations
 */
class AccountTerminatedLambda(private val activity: MainActivity) : () -> Unit {
    /**
     * Navigates to the account terminated screen using a deep link.
     *
     */
    override fun invoke() {
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The navigation graph must declare this exact link for the account terminated destination
        // to be reached.
        val deepLinkUri = Uri.parse("https://links.example/account-terminated")
        navController.navigateSafelyToDeepLink(deepLinkUri)
    }
}
