package ph.com.talribex.gomo.ui.account.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.datetime.DateFormatPattern
import app.datetime.navigateSafelyToDirections
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateFormatter
import java.util.Date
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.scr.SCRServiceViewModel
import ph.com.talribex.gomo.ui.scr.SCRUIInfo
import ph.com.talribex.gomo.ui.sim.fill_application_form.toGender
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.verify_email.UpdateEmailOtpViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class UserProfileFragment : HiltFragment() {

    /**
     * Scoped to the nav_sim_card_registration graph, so this fragment must be hosted inside that
     * graph and shares the instance with its other destinations.
     */
    private val viewModel: UserProfileViewModel by hiltNavGraphViewModels(R.id.nav_sim_card_registration)
    private val scrServiceViewModel: SCRServiceViewModel by viewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val updateEmailOtpViewModel: UpdateEmailOtpViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val isOldUser = scrServiceViewModel.isOldUser(configViewModel.configUiState.value.migrationDate)
        val isEnableTermination = configViewModel.configUiState.value.scrSetup?.isSkip() == true
        // Termination date arrives in seconds and DateFormatter takes milliseconds, so 60 becomes
        // 60000. With no termination date the label is empty.
        val terminationDate = configViewModel.configUiState.value.scrSetup?.terminationDate?.let { termDateSec ->
            DateFormatter.format(termDateSec * 1000, DateFormatPattern.TerminationDate, null)
        } ?: ""
        // A missing termination date gives 0 here, so the window check below fails for any
        // positive server time.
        val terminationTimeMillis = configViewModel.configUiState.value.scrSetup?.terminationDate?.let { termDateSec ->
            termDateSec * 1000
        } ?: 0L
        // Falls back to the device clock when the config carries no server time.
        val currentServerTime = configViewModel.configUiState.value.currentServerTime ?: System.currentTimeMillis()
        // Mandatory only for an old user with skip enabled and up to and including the termination
        // instant. Config is read once per view creation, and the lambdas below keep these
        // snapshot values.
        val isOldScrMandatory = isOldUser && isEnableTermination && currentServerTime <= terminationTimeMillis

        // Registered again on each view creation under the same key, which replaces the earlier
        // listener. Missing bundle entries become empty strings.
        setFragmentResultListener("result_from_sim_card_registration") { _, bundle ->
            val navController = findNavController()
            val msisdn = bundle.getString("msisdn") ?: ""
            val challengeId = bundle.getString("challenge_id") ?: ""
            val referenceId = bundle.getString("reference_id") ?: ""
            // Both skip flags follow the mandatory flag, so skip is offered only inside the
            // termination window.
            navController.navigateSafelyToDirections(
                UserProfileFragmentDirections.actionUserProfileFragmentToScrFragment(
                    msisdn = msisdn,
                    challengeId = challengeId,
                    referenceId = referenceId,
                    scrUIInfo = SCRUIInfo(
                        isSkipScrVisible = isOldScrMandatory, isDismissScrVisible = false, isBackButtonVisible = false, isTopBarVisible = true, isFromDeregistration = false, isEnableSkip = isOldScrMandatory
                    )
                )
            )
        }

        // Without a context no view is returned and the SCR status and subscriber fetches are
        // skipped.
        val composeView = context?.let {
            scrServiceViewModel.getScrStatus(replaceSubscriber = false)
            scrServiceViewModel.getSubscriber()
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Runs on every recomposition and pushes session values into the view
                        // model each time. Null fields leave the current value untouched.
                        UserSession.user?.apply {
                            firstName?.let {
                                viewModel.updateFirstName(it)
                            }
                            lastName?.let {
                                viewModel.updateLastName(it)
                            }
                            nickName?.let {
                                viewModel.updateNickName(it)
                            }
                            gender?.let {
                                viewModel.updateGender(it.toGender())
                            }
                            email?.let {
                                viewModel.updateEmailAddress(it)
                            }
                            birthday?.let {
                                // Birthday is parsed as epoch milliseconds, and an unparsable
                                // string becomes Date(0).
                                viewModel.updateBirthday(Date(it.toLongOrNull() ?: 0))
                            }
                            nationality?.let {
                                viewModel.updateNationality(it)
                            }
                        }
                        NewUserProfileScreen(
                            scrServiceViewModel = scrServiceViewModel,
                            updateEmailOtpViewModel = updateEmailOtpViewModel,
                            scrTerminationDate = terminationDate,
                            currentFirstName = viewModel.firstName.value ?: "",
                            currentLastName = viewModel.lastName.value ?: "",
                            currentNickName = viewModel.nickName.value ?: "",
                            currentGender = viewModel.gender.value,
                            currentEmail = viewModel.emailAddress.value ?: "",
                            currentBirthday = viewModel.birthday.value,
                            currentNationality = viewModel.nationality.value,
                            onNavigateUp = {
                                findNavController().navigateUp()
                            },
                            onNavigateToChange = {
                                val navDirections = if (configViewModel.configUiState.value.maintenance.isActivationInMaintenance()) {
                                    UserProfileFragmentDirections.actionGlobalAppMaintenanceFragment(
                                        goToHomeScreen = false
                                    )
                                } else {
                                    // With no session user the msisdn argument is empty.
                                    UserProfileFragmentDirections.actionUserProfileFragmentToNavMsisdnVerification(
                                        verifyWay = OtpVerificationWay.SCR_FROM_PROFILE, msisdn = UserSession.user?.msisdn ?: "", isEnableSkip = isOldScrMandatory
                                    )
                                }
                                findNavController().navigateSafelyToDirections(navDirections)
                            },
                            onNavigateToNotMyEmail = { email ->
                                findNavController().navigateSafelyToDirections(UserProfileFragmentDirections.actionUserProfileFragmentToUpdateEmailOtpFragment2(email))
                            })
                    }
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("update_email_otp_result") { _, _ ->
            findNavController().navigateSafelyToDirections(UserProfileFragmentDirections.actionUserProfileFragmentToNotMyEmailFragment2())
        }
    }
}
