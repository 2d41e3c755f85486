/*
 * Shows the terms and conditions screen as Compose content in a fragment view, with back as its
 * only action, which navigates up.
 */
package ph.com.talribex.gomo.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class TermsAndConditionsFragment : HiltFragment() {

    /**
     * Returns null, so no view is created, when no context is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = context?.let { context ->
        ComposeView(context).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GomoTheme {
                    // Remembered with the fragment as its key, so recompositions reuse one back
                    // lambda and only a different fragment builds a new one.
                    TermsAndConditionsScreen(
                        onClickBackButton = remember(this@TermsAndConditionsFragment) {
                            { findNavController().navigateUp() }
                        }
                    )
                }
            }
        }
    }
}
