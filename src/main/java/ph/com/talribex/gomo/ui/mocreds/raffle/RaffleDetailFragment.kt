package ph.com.talribex.gomo.ui.mocreds.raffle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint(Fragment::class)
class RaffleDetailFragment : HiltFragment() {

    /**
     * Scoped to the activity, so configs loaded once stay cached across fragments and the empty
     * check below skips a reload.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Load the configs when none are cached yet.
        if (strapiViewModel.configs.value?.configsMap.isNullOrEmpty()) {
            strapiViewModel.loadConfigs()
        }

        // With no attached context no view is built and null is returned.
        return context?.let { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    GomoTheme {
                        RaffleDetailScreen(
                            strapiViewModel = strapiViewModel,
                            configViewModel = configViewModel,
                            onBackDidTap = { findNavController().popBackStack() },
                            onOpenMarketUseDidTap = { link ->
                                handleMarketLinkClick(activity, context, findNavController(), link)
                            }
                        )
                    }
                }
            }
        }
    }
}
