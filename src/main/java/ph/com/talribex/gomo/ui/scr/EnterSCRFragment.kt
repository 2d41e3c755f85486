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

import navigation.navigateSafelyToDirections

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.profile.UserProfileFragmentDirections
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme

import app.data.PreferenceDomainManager

import app.di.UserSession
import app.di.HiltBaseFragment

@AndroidEntryPoint
class EnterSCRFragment : HiltBaseFragment() {

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager

    /**
     * Resolved lazily because findNavController() needs the fragment attached. Scoping to the
     * scr_graph entry lets other fragments in that graph share this model, and getBackStackEntry
     * throws if the graph is not on the back stack.
     */
    private val scrBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.scr_graph) }
    private val scrViewModel: SCRViewModel by createViewModelLazy(
        SCRViewModel::class,
        storeProducer = { scrBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), scrBackStackEntry) }
    )

    /**
     * This resolves to the same scr_graph entry as scrBackStackEntry, so both view models share
     * one store.
     */
    private val scrServiceBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.scr_graph) }
    private val scrServiceViewModel: SCRServiceViewModel by createViewModelLazy(
        SCRServiceViewModel::class,
        storeProducer = { scrServiceBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), scrServiceBackStackEntry) }
    )
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()
    private val args: EnterSCRFragmentArgs by navArgs()

    private val userViewModel: UserViewModel by activityViewModels()

    /**
     * When back is disabled, the press is consumed (returns true) and the session and user are
     * checked instead of navigating.
     */
    override fun onBackPressed(): Boolean {
        return if (scrViewModel.scrUiInfoState.value.enableBack) {
            // The status lives in a graph-scoped model that outlives this fragment, so it is
            // cleared before popping.
            scrServiceViewModel.resetCheckSimRegistrationStatusState()
            findNavController().popBackStack()
            super.onBackPressed()
        } else {
            // Tied to the fragment lifecycle, so this is cancelled if the fragment is destroyed
            // first.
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
        // Sent on every view creation, including when returning to this fragment from the back
        // stack.
        eventViewModel.sendPageViewEvent("sim_registration_faq")

        // With no scrUiInfo argument, the graph-scoped model keeps whatever state it already
        // holds.
        args.scrUiInfo?.let {
            scrViewModel.updateScrUiInfo(it)
        }

        // Returns null, so no view, if the fragment has no context.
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
                            onNavigateToSCRVerifiedScreen = {
                                scrViewModel.setBackFromCreateAccount(false)
                                scrServiceViewModel.resetCheckSimRegistrationStatusState()
                                findNavController().navigateSafelyToDirections(
                                    EnterSCRFragmentDirections.actionEnterSCRFragmentToSCRVerifiedFragment()
                                )
                            },
                            onBackSCRVerifiedScreen = {
                                onBackPressed()
                            },
                            onNavigateToSCRCreateAccountScreen = {
                                scrViewModel.setBackFromCreateAccount(false)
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
                            onBackCreateAccountScreen = {
                                onBackPressed()
                            },
                            onMaintenanceOn = {
                                configViewModel.configUiState.value.maintenance.takeIf {
                                    // Only activation maintenance triggers navigation; any other
                                    // state leaves the screen unchanged.
                                    it.isActivationInMaintenance()
                                }?.let {
                                    // Pops back to userProfileFragment, keeping it, before opening
                                    // maintenance. Otherwise maintenance would stack on top of the
                                    // registration screens.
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
