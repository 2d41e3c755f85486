/*
 * Shows the settings screen as a Compose view inside a Hilt-injected fragment. The view model is
 * shared at activity scope, and the biometric manager sets the flag that the screen gets. Back and
 * biometric taps become navigation calls. Each resume asks the view model to reload the biometric
 * state, so it stays current after the enable screen closes.
 */
package ph.com.talribex.gomo.ui.account.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.biometric.BiometricAuthenticateCase
import ph.com.talribex.gomo.ui.biometric.GomoBiometricManager
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class SettingFragment : HiltFragment() {
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    val settingViewModel: SettingViewModel by activityViewModels()

    @Inject
    lateinit var gomoBiometricManager: GomoBiometricManager

    /**
     * Returns a null view when the fragment has no context, for example when it is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  =
        context?.let { ctx -> ComposeView(ctx)
            .apply {
                setContent {
                    GomoTheme {
                        // The biometric flag is true for every canAuthenticate result other than
                        // UNAVAILABLE, and it is read inside the composition rather than once at
                        // view creation.
                        SettingScreen(
                            settingViewModel = settingViewModel,
                            hideBiometric = gomoBiometricManager.canAuthenticate() != BiometricAuthenticateCase.UNAVAILABLE,
                            onBack = {
                                findNavController().navigateUp()
                            },
                            biometricClick = {
                                findNavController().navigateSafelyToDirections(SettingFragmentDirections.actionSettingFragmentToEnableBiometricFragment())
                            }
                        )
                    }
                }
            } }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the enable-biometric screen, so the
        // screen reflects any change made there.
        settingViewModel.fetchBiometricAuthentic()
    }
}
