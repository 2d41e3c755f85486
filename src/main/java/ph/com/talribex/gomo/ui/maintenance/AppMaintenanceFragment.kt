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

class AppMaintenanceFragment : ComposeBaseFragment() {
  private val args: AppMaintenanceFragmentArgs by navArgs()

  /**
   * Returns true in both branches, so the back press is always consumed. In maintenance mode, back
   * finishes the app instead of returning to the previous screen.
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

    // Returns null when the fragment has no context.
    return context?.let {
      ComposeView(it).apply {
        setContent {
          GomoTheme {
            // The screen's own back callback reuses onBackPressed, so the on-screen back and the
            // system back behave the same.
            AppMaintenanceScreen(isAppMaintenance = args.isAppMaintenance, navigateBack = ::onBackPressed)
          }
        }
      }
    }
  }
}
