/*
 * Callback that sends the fragment's navigation controller to a fixed data-offers deep link,
 * turning the string into a Uri on each call.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.core.net.toUri
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDeepLink

internal class MoCredsOpenDataOffers(
    private val fragment: MoCredsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController()
            .navigateSafelyToDeepLink("https://app.example/data-offers".toUri())
    }
}
