package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

class InboxDetailFragment : ComposeBaseFragment() {

    private val args by navArgs<InboxDetailFragmentArgs>()
    /**
     * Activity-scoped, so both view models are shared with the activity's other fragments and
     * outlive this fragment.
     */
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val giftViewModel: PriladexViewModel by activityViewModels()
    /**
     * Returns null when the fragment has no context, so no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = context?.let {
        ComposeView(it).apply {
            setContent {
                GomoTheme {
                    // Both mission callbacks pop back to my_missions and keep it on the stack.
                    // openMyActivity pops first, then opens the link above it. Links are ignored
                    // unless the host is MainActivity.
                    InboxDetailScreen(
                        configViewModel = configViewModel,
                        giftViewModel = giftViewModel,
                        message = args.message,
                        backClicked = {
                            findNavController().navigateUp()
                        },
                        openDeeplink = {
                            (activity as? MainActivity)?.handleDeepLink(it)
                        },
                        openMyMissions = {
                            findNavController().popBackStack(R.id.my_missions, false)
                        },
                        openMyActivity = {
                            findNavController().popBackStack(R.id.my_missions, false)
                            (activity as? MainActivity)?.handleDeepLink("https://links.example/my-activities")
                        }
                    )
                }
            }
        }
    }

}
