package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

class SearchTicketsFragment : HiltFragment() {

    /**
     * Scoped to the my_raffle_tickets nav graph, so destinations inside that graph share one
     * MyRaffleTicketsViewModel instance. This works only while that graph is on the back stack.
     */
    private val myRaffleTicketsViewModel by hiltNavGraphViewModels<MyRaffleTicketsViewModel>(R.id.my_raffle_tickets_nav_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null, creating no view, when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        SearchTicketsScreen(
                            viewModel = myRaffleTicketsViewModel,
                            onBackClick = { findNavController().popBackStack() }
                        )
                    }
                }
            }
        }
    }
}
