/*
 * Shows the welcome screen as a Compose view and routes the user to login, SIM activation, shop,
 * guest explore and port-in tracking. On creation it checks the notification permission on newer
 * Android versions and launches the system prompt only when the permission is neither granted nor
 * in need of a rationale. When the view is built it sends a page view event and registers fragment
 * result listeners, so other screens can post a result that makes this fragment navigate on. The
 * view models are scoped to the activity, so their state, such as maintenance flags, is shared
 * with its other fragments.
 */
package ph.com.talribex.gomo.ui.sim

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltBaseFragment

@AndroidEntryPoint
class WelcomeFragment : HiltBaseFragment() {

    /**
     * activityViewModels shares each instance with the other fragments of the host activity
     * instead of creating one per fragment.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    private fun onPermissionResult(isGranted: Boolean) {
        logPermissionResult(isGranted)
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; the granted flag comes back through onPermissionResult.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onPermissionResult
    )

    /**
     * Backing out of the welcome screen closes the app through finishApp instead of returning to
     * an earlier destination.
     */
    override fun onBackPressed(): Boolean {
        finishApp()
        return true
    }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let { context ->
                when {
                    // Branch order matters: a granted permission and a case that calls for a
                    // rationale are only logged, and the system dialog is launched only in the
                    // remaining case.
                    ContextCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED -> {
                        CompositeLogger.dLog("Welcome", "post notification granted")
                    }

                    shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                        CompositeLogger.dLog("Welcome", "shouldShowRequestPermissionRationale")

                    }

                    else -> {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the launcher is registered, so launch is allowed here; a recreated fragment
        // checks again.
        askNotificationPermission()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sent on each view creation, so coming back from the back stack logs another home page
        // view.
        eventViewModel.sendPageViewEvent("home_page")

        // Only one listener is kept per key, so registering again on each view creation replaces
        // the old one; a missing bundle entry becomes an empty string rather than null, and
        // needRegistration is always true on this route.
        setFragmentResultListener("result_from_sim_card_registration") { _, bundle ->
            findNavController().navigateSafelyToDirections(
                WelcomeFragmentDirections.actionWelcomeFragmentToScr(
                    msisdn = bundle.getString("msisdn") ?: "",
                    userIdentifier = bundle.getString("challenge_id") ?: "",
                    referenceId = bundle.getString("reference_id") ?: "",
                    needRegistration = true
                )
            )
        }

        // userIdentifier is read from the "challenge_id" entry, not "reference_id".
        setFragmentResultListener("result_from_track_port_in") { _, bundle ->
            findNavController().navigateSafelyToDirections(
                WelcomeFragmentDirections.actionWelcomeFragmentToTrackPortInStatusFragment(
                    msisdn = bundle.getString("msisdn") ?: "",
                    userIdentifier = bundle.getString("challenge_id") ?: "",
                    isLink = false,
                    isGuest = true
                )
            )
        }

        // getString with a default yields the empty string when msisdn is absent.
        setFragmentResultListener(WELCOME_TO_LOGIN_KEY) { _, bundle ->
            findNavController().navigateSafelyToDirections(
                directions = WelcomeFragmentDirections.actionWelcomeFragmentToNavLogin(
                    bundle.getString("msisdn", "")
                )
            )
        }

        setFragmentResultListener(WELCOME_TO_ACTIVATION_KEY) { _, bundle ->
            findNavController().navigateSafelyToDirections(
                directions = WelcomeFragmentDirections.actionWelcomeFragmentToNavMsisdnVerification(
                    otpVerificationWay = OtpVerificationWay.SCR_FROM_ACTIVATE,
                    msisdn = bundle.getString("msisdn", "")
                )
            )
        }

        // Only the arrival of this result matters; its bundle is ignored and no msisdn is passed
        // on.
        setFragmentResultListener("result_from_port_in_redirect") { _, _ ->
            findNavController().navigateSafelyToDirections(
                directions = WelcomeFragmentDirections.actionWelcomeFragmentToNavMsisdnVerification(
                    OtpVerificationWay.TRACK_PORT_IN
                )
            )
        }

        // The boolean argument is true here, whereas the shop button passes none and uses the
        // action's default.
        setFragmentResultListener(WELCOME_TO_GUEST_SIM_OFFER_KEY) { _, _ ->
            findNavController().navigateSafelyToDirections(
                WelcomeFragmentDirections.actionWelcomeFragmentToNavSim(true)
            )
        }

        enableBackPressed()

        // With no context the fragment returns a null view and nothing is shown.
        return context?.let {
            ComposeView(it).apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, so it
                // does not outlive the view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        WelcomeScreen(
                            strapiViewModel = strapiViewModel,
                            onLogin = {
                                findNavController().navigateSafelyToDirections(
                                    WelcomeFragmentDirections.actionWelcomeFragmentToNavLogin()
                                )
                            },
                            onActivateSim = {
                                findNavController().navigateSafelyToDirections(
                                    configViewModel.configUiState.value.run {
                                        // The flag is read at tap time, so a config change after
                                        // drawing still decides the route: in activation
                                        // maintenance the maintenance screen opens with
                                        // isAppMaintenance false, otherwise verification starts in
                                        // SCR_FROM_ACTIVATE mode.
                                        if (maintenance.isActivationInMaintenance) WelcomeFragmentDirections.actionGlobalAppMaintenanceFragment(
                                            isAppMaintenance = false
                                        )
                                        else WelcomeFragmentDirections.actionWelcomeFragmentToNavMsisdnVerification(
                                            otpVerificationWay = OtpVerificationWay.SCR_FROM_ACTIVATE
                                        )
                                    }
                                )
                            },
                            onGoShop = {
                                findNavController().navigateSafelyToDirections(
                                    WelcomeFragmentDirections.actionWelcomeFragmentToNavSim()
                                )
                            },
                            onGoGuest = {
                                findNavController().navigateSafelyToDirections(
                                    WelcomeFragmentDirections.actionWelcomeFragmentToGuestExploreFragment()
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Public result keys that other screens can post to; each is matched by a listener
         * registered in onCreateView.
         */
        const val WELCOME_TO_LOGIN_KEY = "welcome_to_login_key"
        const val WELCOME_TO_ACTIVATION_KEY = "welcome_to_activation_key"
        const val WELCOME_TO_GUEST_SIM_OFFER_KEY = "welcome_to_guest_sim_offer_key"

        /**
         * Needs no fragment state, so it lives in the companion and only logs the outcome of the
         * prompt.
         */
        private fun logPermissionResult(isGranted: Boolean) {
            if (isGranted) CompositeLogger.dLog("Welcome", "post notification granted")
            else CompositeLogger.dLog("Welcome", "no notification permission")
        }
    }

}
