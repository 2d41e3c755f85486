package ph.com.talribex.gomo.ui.priladex.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

class PriladexClaimResultFragment : ComposeBaseFragment() {

    /**
     * Scoped to the activity, so the claim state reset here is the same instance the other priladex
     * screens use.
     */
    private val priladexViewModel: PriladexViewModel by activityViewModels()

    override fun onBackPressed(): Boolean {
        // Clears the claim state before leaving so it does not survive the return to
        // priladexFragment.
        priladexViewModel.resetClaimGiftState()
        // With inclusive false, priladexFragment stays on the stack and only the screens above it
        // are removed.
        findNavController().popBackStack(R.id.priladexFragment, false)
        // Returning true marks the back press as handled.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        enableBackPressed()
        // Returns a null view when the fragment has no context.
        return context?.run {
            ComposeView(this).apply {
                setContent {
                    GomoTheme {
                        GiftClaimResultScreen(
                            priladexViewModel,
                            {
                                // Mirrors onBackPressed so both exits leave the same state.
                                priladexViewModel.resetClaimGiftState()
                                findNavController().popBackStack(R.id.priladexFragment, false)
                            }
                        )
                    }
                }
            }
        }
    }
}
