/*
 * Shows a bottom sheet, drawn with Compose inside the fragment's view, telling the user their
 * account was terminated. The dialog's system back action and the screen's Back button both call
 * onBackPressed. That method reloads the cached user from preferences and then asks the
 * activity-scoped UserViewModel to check the user again. Nothing in this class dismisses the sheet
 * itself.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.platform.ComposeView
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import app.data.PreferenceDomainManager
import app.di.HiltBottomSheetDialogFragment

@AndroidEntryPoint
class AccountTerminatedFragment : HiltBottomSheetDialogFragment() {

    /**
     * Hilt fills this during fragment attachment, so it is set before onBackPressed can read it.
     */
    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Scoped to the hosting activity, so the result of checkUser reaches anything else that
     * observes the same model.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * Returns true at once, before the launched work finishes; the work runs in the fragment's
     * lifecycleScope and is cancelled if the fragment is destroyed first.
     */
    fun onBackPressed(): Boolean {
        // Both calls run one after the other in the same coroutine, so loadCachedUser has
        // completed before checkUser starts.
        lifecycleScope.launch {
            UserSession.loadCachedUser(preferenceDomainManager)
            userViewModel.checkUser()
        }
        return true
    }

    /**
     * The back callback uses this fragment as its lifecycle owner, so it is dropped when the
     * fragment is destroyed. requireDialog throws when the fragment is not shown as a dialog, and
     * the cast requires the dialog to be a ComponentDialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireDialog() as ComponentDialog).onBackPressedDispatcher.addCallback(this) { onBackPressed() }

        // Returns null when the fragment has no context, which leaves it with no view.
        return context?.let { ctx ->
            ComposeView(ctx).apply {
                setContent {
                    GomoTheme {
                        AccountTerminatedScreen {
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }
}

/** Tells the user the account was terminated; the button leaves the same way as back. */
@Composable
fun AccountTerminatedScreen(onBackClick: () -> Unit = {}) {
    GomoSurface(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(20.dp)) {
            Text(text = "Your account has been terminated", style = typography.h3)
            Spacer(Modifier.height(10.dp))
            Text(
                text = "This number can no longer log in. Please contact us for more details.",
                style = typography.body1
            )
            Spacer(Modifier.height(30.dp))
            GradientButton(text = "Back", height = GomoButtonHeight.MEDIUM, onClick = onBackClick)
        }
    }
}
