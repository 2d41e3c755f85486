/*
 * Shows the detail screen for one order, taken from the navigation arguments and drawn with
 * Compose inside GomoTheme. Pressing back pops the navigation stack. Requesting a receipt opens
 * chat with the view's context. No state is kept here beyond the lazily read arguments.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.common.sim.goToChat
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class ActivityOrderDetailFragment : HiltFragment() {

    private val args: ActivityOrderDetailFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Returns no view when the fragment has no context, for example before it is attached.
        val ctx = this.context ?: return null
        return ComposeView(ctx).apply {
            setContent {
                GomoTheme {
                    // orderData can be null, because the argument type is nullable and the screen
                    // receives it unchanged.
                    ActivityOrderDetailScreen(orderData = args.orderData,
                        onBackClickListener = {
                            findNavController().navigateUp()
                        }, onRequestReceiptListener = { goToChat(context) })
                }
            }
        }
    }
}
