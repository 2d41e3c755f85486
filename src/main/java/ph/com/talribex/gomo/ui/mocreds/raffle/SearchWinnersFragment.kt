package ph.com.talribex.gomo.ui.mocreds.raffle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class SearchWinnersFragment : HiltFragment() {


    /**
     * Scoped to the host activity, so this screen shares one StrapiViewModel with other fragments
     * there, and its state outlives this fragment's view.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns null, so no view, when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                this.setContent {
                    GomoTheme {
                        SearchWinnersScreen(
                            viewModel = strapiViewModel,
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                        )
                    }
                }
            }
        }
    }
}
