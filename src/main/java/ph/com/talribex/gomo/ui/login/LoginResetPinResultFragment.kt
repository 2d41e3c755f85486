package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme

@AndroidEntryPoint
class LoginResetPinResultFragment : BaseFragment() {

    private val args by navArgs<LoginResetPinResultFragmentArgs>()

    /**
     * Always returns true, so every back press is reported as handled whatever the result; leaving
     * goes through the button.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // With no attached context this returns null and no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Both buttons pop back to loginFragment inclusive, so success and failure
                        // both leave the login screen's stack entry too.
                        LoginResetPinResultScreen(
                            resourceImage = when (args.result) {
                                // Only SUCCESSFUL gets the success image; SAME_PIN and every other
                                // result share the failure image.
                                UpdatePinResult.SUCCESSFUL -> R.drawable.login_pin_reset_successful
                                else -> R.drawable.login_pin_reset_failed
                            },
                            resultText = when (args.result) {
                                UpdatePinResult.SUCCESSFUL -> ("Your PIN was successfully reset.").orEmpty()
                                // SAME_PIN is the only text read from resources; the other texts
                                // are fixed in code.
                                UpdatePinResult.SAME_PIN -> stringResource(R.string.same_pin_error)
                                else -> "Your PIN has been reset failed."
                            },
                            buttonText = when (args.result) {
                                UpdatePinResult.SUCCESSFUL -> ("Log in").orEmpty()
                                else -> ("Back").orEmpty()
                            },
                            onClickButton = {
                                findNavController().popBackStack(R.id.loginFragment, true)
                            }
                        )
                    }
                }
            }
        }
    }
}
