/*
 * Hosts a Compose screen of promos chosen by the navigation page argument. The promos come from
 * the activity-scoped HomeViewModel, so this screen shares that state with other fragments of the
 * same activity. On back, the dashboard promos are refreshed before navigating up.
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
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import ph.com.talribex.gomo.ui.home.HomeViewModel
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class BalancePromosFragment : HiltFragment() {

    private val args: BalancePromosFragmentArgs by navArgs()
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when the fragment has no context; otherwise the inner return leaves
        // onCreateView with the ComposeView.
        return context?.let { ctx ->
            return ComposeView(ctx).apply {
                this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                this.setContent {
                    GomoTheme {
                        // Looks up promos for the current country or region: page 0 picks text, 1
                        // data and 2 voice. Any other page, or a region with no entry, yields
                        // null, and so does a state that is not a MultiPromosState.
                        BalancePromosScreen(homeViewModel = homeViewModel, state = with(homeViewModel) { wholeDashboardPromos[currentCountryOrRegion.value]?.run {
                            when(args.page){
                                0 -> activeTextPromos
                                1 -> activeDataPromos
                                2 -> activeVoicePromos
                                else -> null
                            }
                        }} as? ActivePromosState.MultiPromosState, onBackClick = {
                            homeViewModel.updateDashboardPromos()
                            findNavController().navigateUp()
                        })
                    }
                }
            }
        }
    }
}
