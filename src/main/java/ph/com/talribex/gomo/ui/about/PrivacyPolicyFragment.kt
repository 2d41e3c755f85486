/*
 * Shows the privacy policy as Compose content inside a ComposeView, styled by GomoTheme. The back
 * action pops the navigation stack.
 */
package ph.com.talribex.gomo.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

/**
 * The about graph's privacy policy page, drawn by PrivacyPolicyConstraintLayout.
 */
@AndroidEntryPoint
class PrivacyPolicyFragment : HiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = context?.let { context ->
        ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GomoTheme {
                    ConstraintLayout {
                        // Passes the ConstraintLayout scope, an empty lambda and a navigate-up
                        // lambda, then invokes the value PrivacyPolicyConstraintLayout returns.
                        PrivacyPolicyConstraintLayout(this, {}) { findNavController().navigateUp() }()
                    }
                }
            }
        }
    }
}
