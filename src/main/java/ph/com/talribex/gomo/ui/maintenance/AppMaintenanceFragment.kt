/*
 * Shows a full-screen maintenance message in Compose and picks the back behaviour from the
 * isAppMaintenance navigation argument. The fragment reads its arguments through navArgs and turns
 * on back handling in onCreateView. It then passes the flag and its own onBackPressed into
 * AppMaintenanceScreen, so the toolbar arrow and system back follow the same branch.
 */
package ph.com.talribex.gomo.ui.maintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.theme.GomoTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.MaintenanceScreen

class AppMaintenanceFragment : ComposeBaseFragment() {
  private val args: AppMaintenanceFragmentArgs by navArgs()

  /**
   * When isAppMaintenance is true the app is finished instead of returning to the screen that
   * opened maintenance. When it is false the back stack is popped. Both branches return true.
   */
  override fun onBackPressed(): Boolean {
    if (args.isAppMaintenance) {
      finishApp()
    } else {
      findNavController().navigateUp()
    }

    return true
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    enableBackPressed()

    // If the fragment has no context, no view is created and null is returned.
    return context?.let {
      ComposeView(it).apply {
        setContent {
          GomoTheme {
            AppMaintenanceScreen(isAppMaintenance = args.isAppMaintenance, onBackClick = { onBackPressed() })
          }
        }
      }
    }
  }
}

@Composable
fun AppMaintenanceScreen(
    isAppMaintenance: Boolean,
    onBackClick: () -> Unit)
{
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The toolbar appears only when isAppMaintenance is false, so in app-maintenance mode
            // system back, which finishes the app, is the only exit.
            if (!isAppMaintenance)
                GoMoToolbar(onLeftIconClickListener = onBackClick)
            MaintenanceScreen(modifier = Modifier.fillMaxSize())
        }
    }
}

@Composable
@Preview
fun PreviewAppMaintenanceScreen(){
    GomoTheme {
        AppMaintenanceScreen(isAppMaintenance = true, onBackClick = {})
    }
}
