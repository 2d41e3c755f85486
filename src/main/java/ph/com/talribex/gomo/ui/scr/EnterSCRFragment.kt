/*
 * Shows a SIM registration FAQ web page in a Compose screen, with a Next button that either checks
 * whether the number is already registered or goes to account creation. The fragment takes two
 * view models from the back stack entry of the scr graph, so they outlive this fragment while that
 * graph is on the stack, and three from the activity. It applies the UI info from its navigation
 * args and passes navigation callbacks to EnterSCRScreen. The composable watches the check and
 * maintenance states, and calls those callbacks during composition when a result arrives; the
 * callbacks reset the check state before navigating.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.datetime.navigateSafelyToDirections

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.profile.UserProfileFragmentDirections
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

import app.data.PreferenceDomainManager

import app.di.UserSession
import app.di.HiltBaseFragment
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import errorhandling.ErrorHandler
import ph.com.talribex.gomo.ui.components.FilledDarkButton
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen

/**
 * Hosts EnterSCRScreen; back handling depends on the enableBack flag of the current SCR UI info.
 */
@AndroidEntryPoint
class EnterSCRFragment : HiltBaseFragment() {

    /**
     * Used only to make sure a session exists before the user is rechecked when back is blocked.
     */
    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Lazy because findNavController needs an attached fragment; getBackStackEntry throws if
     * R.id.scr is not on the back stack when first read.
     */
    private val scrBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.scr) }
    /**
     * Stored in the scr entry's ViewModelStore and built with the Hilt factory, so fragments in
     * that graph get the same instance and its UI info persists between them.
     */
    private val scrViewModel: SCRViewModel by createViewModelLazy(
        SCRViewModel::class,
        storeProducer = { scrBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), scrBackStackEntry) }
    )

    /**
     * Resolves the same R.id.scr entry as scrBackStackEntry, so both view models share one store.
     */
    private val scrServiceBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.scr) }
    private val scrServiceViewModel: SCRServiceViewModel by createViewModelLazy(
        SCRServiceViewModel::class,
        storeProducer = { scrServiceBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), scrServiceBackStackEntry) }
    )
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()
    /**
     * Supplies msisdn, referenceId, userIdentifier, needRegistration and the optional scrUiInfo
     * read below.
     */
    private val args: EnterSCRFragmentArgs by navArgs()

    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * Both the toolbar back icon and the finish-later button come here; when back is disabled the
     * event is consumed by returning true and the screen stays.
     */
    override fun onBackPressed(): Boolean {
        return if (scrViewModel.scrUiInfoState.value.enableBack) {
            // Cleared before leaving because the graph-scoped state would otherwise replay an old
            // msisdnRegistered result the next time this screen composes.
            scrServiceViewModel.resetCheckSimRegistrationStatusState()
            findNavController().popBackStack()
            super.onBackPressed()
        } else {
            // Runs in lifecycleScope so it is cancelled with the fragment; checkUser starts only
            // after ensureSession returns.
            lifecycleScope.launch {
                UserSession.ensureSession(preferenceDomainManager)
                userViewModel.checkUser()
            }
            true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        enableBackPressed()
        val url = "https://www.telco.example/registration-reminders?apptype=mobile"
        // Sent on every view creation, so returning to this fragment through the back stack logs
        // another page view.
        eventViewModel.sendPageViewEvent("sim_registration_faq")

        // Without scrUiInfo in the args, the shared view model keeps whatever UI info it already
        // had.
        args.scrUiInfo?.let {
            scrViewModel.updateScrUiInfo(it)
        }

        // Returns a null view if the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        EnterSCRScreen(
                            url = url,
                            args = args,
                            scrViewModel = scrViewModel,
                            configViewModel = configViewModel,
                            scrServiceViewModel = scrServiceViewModel,
                            onSCRVerifiedClickListener = {
                                scrViewModel.isBackFromCreateAccount = false
                                scrServiceViewModel.resetCheckSimRegistrationStatusState()
                                findNavController().navigateSafelyToDirections(
                                    EnterSCRFragmentDirections.actionEnterSCRFragmentToSCRVerifiedFragment()
                                )
                            },
                            onBackClickListener = {
                                onBackPressed()
                            },
                            onEnterSCRClickedListener = {
                                scrViewModel.isBackFromCreateAccount = false
                                scrServiceViewModel.resetCheckSimRegistrationStatusState()
                                findNavController().navigateSafelyToDirections(
                                    EnterSCRFragmentDirections.actionEnterSCRFragmentToCreateAccountFragment(
                                        msisdn = args.msisdn,
                                        userIdentifier = args.userIdentifier,
                                        referenceId = args.referenceId,
                                        needRegistration = args.needRegistration,
                                    )
                                )
                            },
                            onLaterClickedListener = {
                                onBackPressed()
                            },
                            onShowMaintenanceListener = {
                                configViewModel.configUiState.value.maintenance.takeIf {
                                    // The callback does nothing unless activation maintenance is
                                    // flagged in the current config state.
                                    it.isActivationInMaintenance
                                }?.let {
                                    // Pops back to the profile, keeping it (inclusive false), then
                                    // opens the maintenance screen through its global action.
                                    findNavController().popBackStack(R.id.userProfileFragment, false)
                                    findNavController().navigateSafelyToDirections(
                                        UserProfileFragmentDirections.actionGlobalAppMaintenanceFragment(false)
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewEnterSCRScreen() {
    GomoTheme {
    }
}

/**
 * Lays out a toolbar, the FAQ web view and the action buttons. Below the layout, two blocks run on
 * every recomposition. The first turns the registration-status result into navigation. The second,
 * gated by clickNext, reacts to the maintenance and update check.
 */
@Composable
fun EnterSCRScreen(
    url: String,
    args: EnterSCRFragmentArgs,
    scrViewModel: SCRViewModel,
    configViewModel: ConfigViewModel,
    scrServiceViewModel: SCRServiceViewModel,
    onSCRVerifiedClickListener: () -> Unit = {},
    onBackClickListener: () -> Unit = {},
    onEnterSCRClickedListener: () -> Unit = {},
    onLaterClickedListener: () -> Unit = {},
    onShowMaintenanceListener: () -> Unit = {}
) {
    /*
    * ViewModel
    * */
    val scrUiInfoState by scrViewModel.scrUiInfoState.collectAsState()
    // Nullable because the LiveData may have no value yet, which is why every read below uses ?.
    val checkSimRegistrationStatusState by scrServiceViewModel.checkSimRegistrationStatusState.observeAsState()
    // Read only while clickNext is true.
    val checkMaintenanceAndUpdateState by
        configViewModel.checkMaintenanceAndUpdateState.collectAsState()

    /*
    * Local State
    * */
    var showLoading by remember {
        // Starts true so the loading overlay covers the web view until onPageFinished clears it.
        mutableStateOf(true)
    }
    var clickNext by remember {
        // Set by Next; it keeps the maintenance block active until one of its branches clears it.
        mutableStateOf(false)
    }

    /*
    * UI
    * */
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            GoMoToolbar(
                title = "SIM Registration FAQs",
                onLeftIconClickListener = onBackClickListener
                )

            // weight(1f) gives the web view all height left over by the toolbar and buttons,
            // keeping the buttons at the bottom.
            ConstraintLayout(
                modifier = Modifier.weight(1f)
            ) {
                // The factory runs once, so the page is loaded a single time with the url from
                // first composition.
                AndroidView(
                    modifier = Modifier.fillMaxSize(),
                    factory = { context ->
                        WebView(context).apply {
                            // Writing Compose state from the WebView callback triggers the
                            // recomposition that removes the overlay.
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {
                                    showLoading = false
                                }
                            }
                            loadUrl(url)
                        }
                    }
                )
                // Drawn after the web view in the same ConstraintLayout, so it sits on top of it.
                if (showLoading) {
                    LoadingScreen()
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
            // With an empty msisdn or referenceId there is nothing to check, so it goes straight
            // to account creation. Otherwise clickNext is set, and the check runs only if
            // needCheck is true and the user is not back from account creation. Example: msisdn
            // and referenceId set, needCheck true, isBackFromCreateAccount false starts the check.
            // The flag is reset after either path.
            GradientButton(
                text = "Next",
                modifier = Modifier.padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {

                    if(args.msisdn.isEmpty() || args.referenceId.isEmpty()) {
                        onEnterSCRClickedListener()
                        return@GradientButton
                    }

                    clickNext = true
                    if(scrUiInfoState.needCheck && !scrViewModel.isBackFromCreateAccount) {
                        // Its result arrives through checkSimRegistrationStatusState and is
                        // handled in the block after the layout.
                        scrServiceViewModel.checkSimRegistrationStatus(
                            args.msisdn,
                            args.referenceId
                        )
                    } else {
                        onEnterSCRClickedListener()
                    }
                    scrViewModel.isBackFromCreateAccount = false


                }
            )

            // The finish-later button appears only when the UI info allows it.
            if(scrUiInfoState.enableLaterFinish) {
                Spacer(modifier = Modifier.height(15.dp))
                FilledDarkButton(
                    text = "Finish registration later",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    height = GomoButtonHeight.MEDIUM,
                    onClick = onLaterClickedListener
                )
            }

            Spacer(
                modifier = Modifier.height(40.dp)
            )
        }

        /*
        * Actions
        * */
        if(checkSimRegistrationStatusState?.loading == true) {
            // Placed after the Column inside the Surface, so the overlay covers the whole screen
            // while the check runs.
            LoadingScreen()
        } else if(checkSimRegistrationStatusState?.error != null) {
            // The error is reset after handling, so the next recomposition does not handle it
            // again.
            checkSimRegistrationStatusState?.error?.let {
                ErrorHandler.handle(it)
                scrServiceViewModel.resetCheckSimRegistrationStatusState()
            }
        } else if(checkSimRegistrationStatusState?.msisdnRegistered != null) {
            // True opens the verified screen and false opens account creation; both callbacks
            // reset the state, so this branch does not fire twice.
            if(checkSimRegistrationStatusState?.msisdnRegistered == true) {
                onSCRVerifiedClickListener()
            } else {
                onEnterSCRClickedListener()
            }
        }

        // The when takes the first matching branch. Example: while loading, only the overlay
        // shows. With maintenance null, no error, no loading and needUpdate not true, no branch
        // matches and clickNext stays true.
        if(clickNext) {
            when {
                checkMaintenanceAndUpdateState.loading -> LoadingScreen()
                checkMaintenanceAndUpdateState.error != null -> {
                    clickNext = false
                    checkMaintenanceAndUpdateState.error?.let {
                        ErrorHandler.handle(it)
                    }
                }
                // App maintenance and a required update only clear the flag here and start no
                // navigation.
                checkMaintenanceAndUpdateState.maintenance?.isAppInMaintenance == true -> {
                    clickNext = false
                }
                // Activation maintenance hands off to the fragment's callback, which rechecks the
                // same flag before navigating.
                checkMaintenanceAndUpdateState.maintenance?.isActivationInMaintenance == true -> {
                    clickNext = false
                    onShowMaintenanceListener()
                }
                checkMaintenanceAndUpdateState.needUpdate == true -> {
                    clickNext = false
                }
                checkMaintenanceAndUpdateState.maintenance?.isActivationInMaintenance == false -> {
                    clickNext = false

                    // Same decision as the Next button, but isBackFromCreateAccount has already
                    // been reset to false by that button's handler.
                    if(scrUiInfoState.needCheck && !scrViewModel.isBackFromCreateAccount) {
                        scrServiceViewModel.checkSimRegistrationStatus(
                            args.msisdn,
                            args.referenceId
                        )
                    } else {
                        onEnterSCRClickedListener()
                    }
                }
            }
        }
    }

}
