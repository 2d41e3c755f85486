/*
 * Hosts the porting-introduction Compose screen inside a fragment. When the steps finish, the
 * screen navigates to the transfer-and-buy screen, and its back callback pops up one level.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class PortingFlowIntroductionFragment : HiltFragment() {

  /**
   * Scoped to the host activity, so this screen shares one EventViewModel instance with the
   * activity's other fragments.
   */
  private val eventViewModel: EventViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? = context?.let {
    ComposeView(it).apply {
      setContent {
        GomoTheme {
          MNPStepInstructionScreen(
            onStepFinished = {
              findNavController().navigateSafelyToDirections(
                PortingFlowIntroductionFragmentDirections.actionPortingFlowIntroductionFragmentToTransferAndBuyFragment(),
              )
            },
            onBackClickListener = {
              findNavController().navigateUp()
            },
            eventViewModel = eventViewModel
          )
        }
      }
    }
  }
}
