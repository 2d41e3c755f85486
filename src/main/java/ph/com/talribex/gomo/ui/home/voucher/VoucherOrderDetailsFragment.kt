/*
 * Shows the details of one voucher order as a Compose screen, driven by a voucher view model
 * shared across the voucher navigation graph. When the navigation arguments ask for a fetch, order
 * state from the activity-scoped orders view model is forwarded into the voucher view model for as
 * long as the fragment exists. The screen's back action navigates up, and its link callback hands
 * URLs to an external app, showing a toast if no app can open them.
 */
package ph.com.talribex.gomo.ui.home.voucher

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.feedback.ToastManager
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class VoucherOrderDetailsFragment : HiltFragment() {

    /**
     * Scoped to the host activity, so this instance and its state are shared with other fragments
     * of that activity.
     */
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    /**
     * Scoped to the R.id.nav_home_voucher navigation graph, so this instance is shared with the
     * other destinations in that graph and lives while the graph is on the back stack. Opening
     * this fragment outside that graph throws.
     */
    private val voucherViewModel: VoucherViewModel by hiltNavGraphViewModels(R.id.nav_home_voucher)

    private val args: VoucherOrderDetailsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When needFetch is false, nothing is collected here, and the screen shows whatever the
        // voucher view model already holds.
        if (args.needFetch) {
            lifecycleScope.launch {
                // Collecting while at least CREATED keeps updates flowing even while this
                // fragment's view is destroyed on the back stack, and stops only on destroy.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Running in onCreate starts the collection once per fragment instance, not
                    // again for each recreated view.
                    ordersViewModel.getVoucherOrdersUiState.collect { voucherUIState ->
                        voucherViewModel.updateVoucherOrder(voucherUIState)
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Gives no view if the fragment has no context, for example when it is detached.
        val context = context ?: return null
        return ComposeView(context).apply {
            // Disposes the composition with the fragment's view lifecycle, so each new view gets a
            // fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme {
                    VoucherDetailsScreen(
                        voucherViewModel = voucherViewModel,
                        orderId = args.id,
                        onBackClick = {
                            findNavController().navigateUp()
                        },
                        onHandleUrlListener = {
                            try {
                                // An implicit VIEW intent lets the system pick an app that handles
                                // the URI's scheme, and throws ActivityNotFoundException when none
                                // exists.
                                val webIntent = Intent()
                                webIntent.action = Intent.ACTION_VIEW
                                webIntent.data = Uri.parse(it)
                                this.context.startActivity(webIntent)
                            } catch (e: ActivityNotFoundException) {
                                ToastManager.showToastText(" Unable to find browser apps")
                                e.printStackTrace()
                            }
                        }
                    )
                }
            }
        }
    }

}
