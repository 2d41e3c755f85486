/*
 * Shows the rate screen as Compose content inside a fragment view and wires its callbacks. Back
 * navigates up. The rate-app message navigates up and then opens the store listing for this
 * package. Feedback passes the rating and text to the view model.
 */
package ph.com.talribex.gomo.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.datetime.FileUtils.Companion.openPlayStore
import app.di.HiltFragment

@AndroidEntryPoint
class RateFragment : HiltFragment() {

    /**
     * Scoped to the about navigation graph, so every fragment in that graph shares this instance
     * while the graph stays on the back stack.
     */
    val aboutViewModel by hiltNavGraphViewModels<AboutViewModel>(R.id.about)

    /**
     * Gives no view when the fragment has no context.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = context?.let { context ->
        ComposeView(context).apply {
            // Frees the composition when the view tree's lifecycle is destroyed, not when the view
            // is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GomoTheme {
                    RateScreen(
                        viewModel = aboutViewModel,
                        onClickBackButton = { findNavController().navigateUp() },
                        onClickRateAppMessage = {
                            findNavController().navigateUp()
                            openPlayStore(context, context.packageName)
                        },
                        onClickSendFeedback = { rating, feedbackText ->
                            aboutViewModel.sendRateAppEvent(rating, feedbackText)
                        }
                    )
                }
            }
        }
    }
}
