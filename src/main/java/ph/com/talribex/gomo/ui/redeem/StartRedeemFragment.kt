package ph.com.talribex.gomo.ui.redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigateSafelyToDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class StartRedeemFragment() : HiltFragment() {

  private val args by navArgs<StartRedeemFragmentArgs>()
  /**
   * Scoped to the nav_redeem graph, so every fragment in that graph using the same scope shares
   * this instance.
   */
  private val viewModel by hiltNavGraphViewModels<RedeemViewModel>(id = R.id.nav_redeem)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Runs on every view creation, including return from the back stack, and before the UI reads
    // it.
    viewModel.setRedeemSource(args.source)
    // With no attached context, no view is returned.
    return context?.let {
      ComposeView(it).apply {
        setContent {
          GomoTheme {
            StartRedeemScreen(
              viewModel = viewModel,
              onCloseClick = { findNavController().navigateUp() },
              onClickScan = {
                findNavController().navigateSafelyToDirections(
                  StartRedeemFragmentDirections
                    .actionStartRedeemFragmentToRedeemResultFragment()
                )
              }
            )
          }
        }
      }
    }
  }
}
