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

import navigation.PreferenceHelper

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

    private val userViewModel by activityViewModels<UserViewModel>()

    override fun onBackPressed() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Launched without waiting, so the screen is built before the preference update finishes;
        // the job ends with the fragment's lifecycle.
        lifecycleScope.launch {
            PreferenceHelper.update(preferenceDomainManager)
        }

        enableBackPressed()
        // A detached fragment has no context, so this returns no view.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        LoginResetPinResultScreen(
                            drawable = R.drawable.ic_success,
                            title = "Your PIN was successfully updated",
                            buttonTitle = "Log in",
                            onClickBtnOk = {
                                lifecycleScope.launch {
                                    // Runs in lifecycleScope, so the check is cancelled if the
                                    // fragment is destroyed first.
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
