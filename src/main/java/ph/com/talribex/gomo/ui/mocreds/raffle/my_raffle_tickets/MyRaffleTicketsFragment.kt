package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

/**
 * Views are created only after onCreateView has started config loading and the ticket fetch.
 */
@AndroidEntryPoint
class MyRaffleTicketsFragment : HiltFragment() {
    /**
     * Scoped to the activity, so loaded configs are shared with every other fragment in it.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    /**
     * Scoped to the raffle_graph back stack entry. Fragments in that graph share one instance, and
     * it is cleared when the graph is popped.
     */
    private val myRaffleTicketsViewModel: MyRaffleTicketsViewModel by hiltNavGraphViewModels(R.id.raffle_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Loads configs when they are null or the map is empty, and never reloads a non-empty set.
        if (strapiViewModel.configs.value?.configsMap.isNullOrEmpty())
            strapiViewModel.loadConfigs()

        // The value is read once here, so later config changes do not refetch tickets. If there is
        // no raffle config, null start and end times are passed.
        val configUiState = configViewModel.raffleConfigUiState.value
        myRaffleTicketsViewModel.getMyTicketsData(configUiState.raffleConfig?.startTime, configUiState.raffleConfig?.endTime)

        // Returns null when no context is attached.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Voucher and banner clicks both pop back to homeFragment and keep it on
                        // the stack.
                        MyRaffleTicketsScreen(
                            strapiViewModel,
                            myRaffleTicketsViewModel,
                            configViewModel,
                            onBackClick = {
                                findNavController().popBackStack()
                            },
                            onSearchClick = {
                                findNavController().navigateSafelyToDirections(MyRaffleTicketsFragmentDirections.actionMyRaffleTicketsFragmentToSearchTicketsFragment())
                            },
                            onVoucherClick = {
                                findNavController().popBackStack(R.id.homeFragment, false)
                            },
                            onBannerClick = {
                                findNavController().popBackStack(R.id.homeFragment, false)
                            }
                        )
                    }
                }
            }
        }
    }
}
