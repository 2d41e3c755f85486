/*
 * Shows the data promos Compose screen inside a fragment, sharing three activity-scoped view
 * models with the rest of the host activity. onCreateView builds a ComposeView, wraps the screen
 * in the app theme, and passes the view models, the "PH" entry's active data promos and a close
 * callback.
 */
package ph.com.talribex.gomo.ui.home.promos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.home.HomeViewModel
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosState
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class DataPromosFragment : HiltFragment() {

    /**
     * Scoped to the host activity, so these instances and their state are shared with other
     * fragments of that activity rather than created per fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val balancesViewModel: BalancesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no context, this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    GomoTheme {
                        // The safe cast gives null when the map has no "PH" entry or its active
                        // data promos are another ActivePromosState type, so the screen must
                        // handle a null promo state.
                        DataPromosScreen(
                            homeViewModel,
                            ordersViewModel,
                            balancesViewModel,
                            homeViewModel.wholeDashboardPromos["PH"]?.activeDataPromos
                                    as? ActivePromosState.MultiPromosState,
                            {
                                // Refreshes the shared dashboard promos before popping this
                                // destination, so the refresh is started even though this screen
                                // is leaving.
                                homeViewModel.updateDashboardPromos()
                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }
}
