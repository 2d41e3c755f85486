/*
 * Shows the home loading screen by hosting Compose content, wrapped in GomoTheme, inside a
 * ComposeView.
 */
package ph.com.talribex.gomo.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme

class HomeLoadingFragment: ComposeBaseFragment() {
    /**
     * The method returns null when the fragment has no context, because context?.run then skips
     * building the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = context?.run {
        ComposeView(this).apply {
            setContent {
                GomoTheme {
                    HomeLoadingScreen()
                }
            }
        }
    }
}
