/*
 * Shows the voucher search screen as Compose UI inside a fragment. Its VoucherViewModel is scoped
 * to the nav_home_voucher navigation graph, so every destination in that graph shares one
 * instance. onCreate starts a search once per fragment instance. onCreateView builds a ComposeView
 * that wires back navigation and sends the clicked voucher's id to order details.
 */
package ph.com.talribex.gomo.ui.home.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class VoucherSearchFragment : HiltFragment() {

    private val voucherViewModel: VoucherViewModel by hiltNavGraphViewModels(R.id.nav_home_voucher)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onCreateView. It is therefore not repeated when only
        // the view is rebuilt, for example on return from the details screen.
        voucherViewModel.onSearchVoucher("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This yields null, and so no view, while the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                // The composition is disposed with the fragment's view lifecycle, not on window
                // detach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        // In onVoucherItemClick, the lambda's it is the voucher id. needFetch
                        // keeps its default of false.
                        SearchScreen(
                            voucherViewModel = voucherViewModel,
                            onBackClick = { findNavController().navigateUp() },
                            onVoucherItemClick = {
                                findNavController().navigateSafelyToDirections(
                                    VoucherSearchFragmentDirections.actionVoucherSearchFragmentToVoucherOrderDetailsFragment(
                                        id = it,
                                    ),
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
