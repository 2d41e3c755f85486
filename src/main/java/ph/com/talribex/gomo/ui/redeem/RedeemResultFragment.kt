/*
 * Hosts the redemption result Compose screen in a fragment, using the view model scoped to the
 * redeem navigation graph. Both system back and the screen's back callback exit the whole graph.
 */
package ph.com.talribex.gomo.ui.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class RedeemResultFragment : HiltBaseFragment() {
    /**
     * Graph scoping shares this instance with other destinations in the redeem graph.
     */
    private val viewModel by hiltNavGraphViewModels<RedeemViewModel>(R.id.redeem)

    override fun onBackPressed(): Boolean {
        // Inclusive pop removes the redeem graph itself, so back skips earlier redeem steps.
        findNavController().popBackStack(R.id.redeem, true)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        enableBackPressed()
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        RedeemResultScreen(viewModel = viewModel, onBackPressed = { onBackPressed() })
                    }
                }
            }
        }
    }
}
