/*
 * Shows the email verification result reached from a deep link and hands the user back to the
 * start of the app. The result comes from the "result" argument and defaults to Failed when
 * absent.
 */
package ph.com.talribex.gomo.ui.deeplink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Result of verifying the email from its link. The button and back both re-run the user check,
 * which lands on home or welcome.
 */
class DeeplinkEmailVerificationResultFragment : ComposeBaseFragment() {

    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * The button shares this path: checkUser runs and true is returned without navigating here.
     */
    override fun onBackPressed(): Boolean {
        userViewModel.checkUser()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        enableBackPressed()
        // A missing argument shows the failure screen rather than throwing.
        val result = BundleCompat.getParcelable(requireArguments(), "result", EmailVerifyResult::class.java)
            ?: EmailVerifyResult.Failed()
        // requireContext throws if the fragment is detached.
        return ComposeView(requireContext()).apply {
            setContent {
                GomoTheme {
                    EmailVerificationResultScreen(result, isDeepLink = true, onButtonAction = { onBackPressed() })
                }
            }
        }
    }
}
