package ph.com.talribex.gomo.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.common.sim.goToChat
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Shows the given url under a title inside the app theme, with a chat shortcut and back
 * navigation.
 */
class WebViewFragment : ComposeBaseFragment() {
    private val args by navArgs<WebViewFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment is not attached to a context, return no view instead of throwing.
        val context = context ?: return null
        return ComposeView(context).apply {
            setContent {
                GomoTheme {
                    // Title and url are read from the navigation arguments on first access, and
                    // both must be present.
                    WebViewScreen(
                        title = args.title,
                        url = args.url,
                        onNeedAssistance = {
                            goToChat(this.context)
                        },
                        onBackClicked = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }
}
