package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.sim.goToChat
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class SCRVerifiedFragment : HiltBaseFragment() {
    override fun onBackPressed(): Boolean {
        // Pops up to and including dashboardFragment, so back skips every screen above it and the
        // dashboard itself.
        findNavController().popBackStack(R.id.dashboardFragment, inclusive = true)
        return true
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Without an attached context no view is created and null is returned.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        SCRVerifiedScreen(onButtonMainCtaPressed = { goToChat(context) })
                    }
                }
            }
        }
    }
}
