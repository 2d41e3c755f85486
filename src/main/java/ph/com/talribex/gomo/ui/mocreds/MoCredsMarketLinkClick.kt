/*
 * Callback that takes a market link string and passes it to handleMarketLinkClick, together with
 * the fragment's activity, the Compose view's context and the fragment's navigation controller.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import ph.com.talribex.gomo.ui.mocreds.raffle.handleMarketLinkClick

internal class MoCredsMarketLinkClick(
    private val fragment: MoCredsFragment,
    private val composeView: ComposeView
) : (String) -> Unit {

    override fun invoke(it: String) {
        handleMarketLinkClick(
            fragment.activity,
            composeView.context,
            fragment.findNavController(),
            it
        )
    }
}
