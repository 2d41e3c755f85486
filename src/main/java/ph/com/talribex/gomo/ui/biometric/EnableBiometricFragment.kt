package ph.com.talribex.gomo.ui.biometric

import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.livedata.observeOneTimeEvent
import app.di.UserSession
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.data.PreferenceDomainManager
import app.feedback.ToastManager
import app.di.HiltFragment

@AndroidEntryPoint
class EnableBiometricFragment : HiltFragment() {
    private val viewModel: EnableBiometricViewModel by viewModels()
    /**
     * Set only when the status check follows a return from the enrollment screen, so NONE_ENROLLED
     * then shows a toast instead of reopening settings.
     */
    private var isFromActivityResult = false

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Leaves the screen when biometrics are unsupported; the view below is still built and
        // returned.
        if (!viewModel.isBiometricSupported()) findNavController().navigateUp()

        return context?.let { it ->
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        val viewModel = viewModel
                        EnableBiometricScreen(
                            viewModel,
                            isInPinPutting = viewModel.isInputMode.observeAsState().value ?: false,
                            { pin ->
                                val msisdn = UserSession.user?.msisdn.orEmpty()
                                viewModel.enableBiometric(this@EnableBiometricFragment, Account(msisdn, pin))
                            },
                            {
                                // Cleared before a user-started check, so NONE_ENROLLED opens the
                                // enrollment screen rather than only showing a toast.
                                isFromActivityResult = false
                                viewModel.checkBiometricStatus()
                            },
                            { findNavController().navigateUp() },
                            { findNavController().navigateUp() }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset with the view, so a rebuilt view starts from a user-started state.
        isFromActivityResult = false
    }

    // Re-checks the biometric status after returning from the system settings screen.
    private val register = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Set before the check so a still-unenrolled device gets a toast rather than another
        // settings launch.
        isFromActivityResult = true
        viewModel.checkBiometricStatus()
    }

    private fun dealBiometricStatus(bac: BiometricAuthenticateCase) {
        when (bac) {
            BiometricAuthenticateCase.UNAVAILABLE -> {
                ToastManager.showToast(R.string.biometric_not_supported)
                findNavController().navigateUp()
            }
            BiometricAuthenticateCase.NONE_ENROLLED -> {
                if (isFromActivityResult) {
                    ToastManager.showToast(R.string.biometric_not_registered)
                } else {
                    // API 30 and higher can open biometric enrollment and ask for strong
                    // biometrics; older versions only get the general security settings.
                    val enrollIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                            putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BIOMETRIC_STRONG
                            )
                        }
                    } else {
                        Intent(Settings.ACTION_SECURITY_SETTINGS)
                    }

                    // Launching fails when no activity handles the intent, and the user is then
                    // told biometrics are unsupported.
                    try {
                        register.launch(enrollIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastManager.showToast(R.string.biometric_not_supported)
                    }
                }
            }
            BiometricAuthenticateCase.SUCCESS -> {
                // A successful check switches the screen to PIN input.
                viewModel.updateInputMode(true)
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            biometricStatus.observeOneTimeEvent(viewLifecycleOwner) {
                dealBiometricStatus(it)
            }

            enableBiometricResult.observeOneTimeEvent(viewLifecycleOwner) {
                val message = when (it) {
                    EnableBiometricResult.SUCCESS -> {
                        // Runs in the fragment's lifecycleScope, so storing and navigation are
                        // dropped if the fragment is destroyed first.
                        lifecycleScope.launch {
                            preferenceDomainManager.storeMsisdn(UserSession.user?.msisdn.orEmpty())

                            findNavController().navigateUp()
                        }
                        // Success shows no toast.
                        return@observeOneTimeEvent
                    }
                    EnableBiometricResult.ERROR -> "Enable Biometric error"
                    EnableBiometricResult.FAILED -> "Enable Biometric failed"
                    else -> return@observeOneTimeEvent
                }

                ToastManager.showToastText(message)
            }
        }
    }
}
