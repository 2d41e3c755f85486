/*
 * Shows a full-screen Compose screen with a version string and an update button that opens the
 * app's store listing by its package name. The version is read from the fragment arguments in
 * onCreate, so it is set before onCreateView builds the view. A back press ends the app instead of
 * leaving the screen.
 */
package ph.com.talribex.gomo.ui.force_update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.datetime.FileUtils.Companion.openPlayStore

class ForceUpdateFragment : ComposeBaseFragment() {
    private var version = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when the argument is missing, which leaves the screen's
        // text blank.
        version = arguments?.getString(FORCE_UPDATE_VERSION) ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Returns no view at all when the fragment has no context attached.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        ForceUpdateScreen(version, {
                            // Here context is the ComposeView's own context, which cannot be null,
                            // so it needs no null check.
                            openPlayStore(context, context.packageName)
                        })
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Finishes the app and reports the back press as handled.
        finishApp()
        return true
    }

    companion object {
        const val FORCE_UPDATE_VERSION = "force_update_version"
    }

}

/** The version the store holds and the button that opens its page; the app can't be used until updated. */
@Composable
fun ForceUpdateScreen(version: String, onUpdateClick: () -> Unit) {
    // spacedBy with CenterVertically keeps a 20 dp gap between the text and the button and centres
    // the pair vertically in the padded area.
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically)) {
        Text(text = version)
        GradientButton(text = "Update", onClick = onUpdateClick)
    }
}
