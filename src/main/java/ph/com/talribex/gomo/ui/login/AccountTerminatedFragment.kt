package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.platform.ComposeView
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.di.HiltBottomSheetDialogFragment

@AndroidEntryPoint
class AccountTerminatedFragment : HiltBottomSheetDialogFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * Always reports the back press as handled; the cached user is reloaded before checkUser so
     * the check sees it, and both finish after this returns.
     */
    override fun onBackPressed(): Boolean {
        lifecycleScope.launch {
            UserSession.loadCachedUser(preferenceDomainManager)
            userViewModel.checkUser()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()

        // Yields null when no context is attached.
        return context?.let { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    GomoTheme {
                        // The screen's callback takes the same path as the back button.
                        AccountTerminatedScreen {
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }
}
