/*
 * Shows whether a forgot-PIN reset worked and picks the next step from that outcome. The outcome
 * is read once from the "result" argument when the view is created. The image, text, button label
 * and click action all follow from that single flag.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.data.PreferenceDomainManager
import app.di.HiltBaseFragment
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.login.LoginResetPinResultScreen
import ph.com.talribex.gomo.ui.login.UpdatePinResult
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Result of a forgot-PIN reset started from the account's PIN entry. After a reset the user logs
 * in again with the new PIN; a failure goes back to the PIN entry.
 */
@AndroidEntryPoint
class MyAccountForgotPinResultFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * Answers back with true without navigating, so the button is the way out of this screen.
     */
    override fun onBackPressed() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        // Anything other than SUCCESSFUL, including a missing argument, counts as a failure here.
        val successful = BundleCompat.getSerializable(requireArguments(), "result", UpdatePinResult::class.java) ==
            UpdatePinResult.SUCCESSFUL
        // Without an attached context no view is built and null is returned.
        return ComposeView(context ?: return null).apply {
            setContent {
                GomoTheme {
                    LoginResetPinResultScreen(
                        resourceImage = if (successful) R.drawable.login_pin_reset_successful else R.drawable.login_pin_reset_failed,
                        resultText = if (successful) "Your PIN was successfully reset." else "Your PIN has been reset failed.",
                        buttonText = if (successful) "Log in" else "Back",
                        onClickButton = {
                            if (successful) {
                                // Clearing the session and the user check run in order in one
                                // coroutine, so checkUser only starts after the stored session is
                                // cleared. The coroutine is cancelled with the fragment's
                                // lifecycle.
                                lifecycleScope.launch {
                                    UserSession.clear(preferenceDomainManager)
                                    userViewModel.checkUser()
                                }
                            } else {
                                findNavController().navigateUp()
                            }
                        }
                    )
                }
            }
        }
    }
}
