package ph.com.talribex.gomo.ui.force_update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme
import util.openPlayStore

class ForceUpdateFragment : ComposeBaseFragment() {
    private var version = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key gives an empty version, never null.
        version = arguments?.getString(FORCE_UPDATE_VERSION) ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Returns null when the fragment has no context, so no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        ForceUpdateScreen(version, {
                            openPlayStore(context, context.packageName)
                        })
                    }
                }
            }
        }
    }

    /**
     * Back press finishes the app instead of popping; returning true marks it handled.
     */
    override fun onBackPressed(): Boolean {
        finishApp()
        return true
    }

    companion object {
        const val FORCE_UPDATE_VERSION = "force_update_version"
    }

}
