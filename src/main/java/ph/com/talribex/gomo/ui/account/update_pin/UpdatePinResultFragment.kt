/*
 * Shows the success screen after a PIN update and clears the stored user session so the user logs
 * in again with the new PIN. When the view is created, a coroutine clears the session through the
 * injected preference manager, back handling is enabled, and a Compose view hosting the shared
 * result screen is returned. Tapping the button calls checkUser on the activity-scoped view model,
 * which decides what happens next.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.di.UserSession

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.login.LoginResetPinResultScreen
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

import app.data.PreferenceDomainManager
import app.di.HiltBaseFragment

@AndroidEntryPoint
class UpdatePinResultFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Scoped to the host activity, so checkUser reaches the same UserViewModel instance the
     * activity's other fragments use.
     */
    private val userViewModel by activityViewModels<UserViewModel>()

    override fun onBackPressed() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Launched without waiting, so the screen is built before the session is cleared (the new PIN logs in again);
        // the job ends with the fragment's lifecycle.
        lifecycleScope.launch {
            UserSession.clear(preferenceDomainManager)
        }

        enableBackPressed()
        // Returns null when the fragment has no context, so no view is built then.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        LoginResetPinResultScreen(
                            resourceImage = R.drawable.ic_success,
                            resultText = "Your PIN was successfully updated",
                            buttonText = "Log in",
                            onClickButton = {
                                lifecycleScope.launch {
                                    // Runs in lifecycleScope, so it is cancelled if the fragment
                                    // is destroyed first; each tap starts a new check.
                                    userViewModel.checkUser()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
