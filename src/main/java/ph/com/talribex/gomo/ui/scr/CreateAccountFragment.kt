/*
 * Hosts a Compose account-creation screen in a fragment and connects it to shared view models and
 * navigation. onCreate copies the OTP identifiers from the navigation arguments and seeds personal
 * info from the signed-in user, or from the msisdn argument when there is none. It also listens
 * for photo-picker results and default-address changes. onCreateView builds EditAccountScreen and
 * supplies callbacks that navigate to the selfie, photo picker, web pages, completion screen or
 * maintenance screen. Back press and discard both go through scrViewModel: back press raises an
 * exit dialog, and discard resets the upload, personal-info and address statuses before popping.
 */
package ph.com.talribex.gomo.ui.scr

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import java.util.Date

import app.datetime.navigateSafelyToDirections
import app.di.UserSession
import app.feedback.ToastManager

import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.address.AddressViewModel
import ph.com.talribex.gomo.ui.account.profile.UserProfileFragmentDirections
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.sim.activation.RegisterAccountViewModel
import ph.com.talribex.gomo.ui.sim.address.AddAddressFragmentDirections
import ph.com.talribex.gomo.ui.sim.fill_application_form.toGender
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province
import app.di.HiltBaseFragment

/**
 * Back handling relies on enableBackPressed being called in onCreate, so that the onBackPressed
 * override below receives the event.
 */
class CreateAccountFragment : HiltBaseFragment() {

    // Shared with the other screens of the registration navigation graph
    private val scrViewModel: SCRViewModel by hiltNavGraphViewModels(R.id.scr)
    /**
     * These activity-scoped models are shared with other fragments of the activity.
     * scrApiViewModel and registerAccountViewModel are scoped to this fragment, so their state is
     * lost when the fragment is destroyed.
     */
    private val queryAddressInfoViewModel: AddressInfoViewModel by activityViewModels()
    private val addressViewModel: AddressViewModel by activityViewModels()
    private val registerAccountViewModel: RegisterAccountViewModel by viewModels()
    private val scrApiViewModel: SCRApiViewModel by viewModels()
    private val args: CreateAccountFragmentArgs by navArgs()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    companion object {
        // These keys must match the ones the selfie screen uses when it sets its fragment result.
        const val SELFIE_RESULT_KEY: String = "result_from_selfie"
        const val SELFIE_URI: String = "selfie_uri"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackPressed()
        scrViewModel.initStep(false)

        // The OTP identifiers are copied on every creation, because scrApiViewModel is
        // fragment-scoped and starts empty each time.
        scrApiViewModel.otpReferenceId = args.referenceId
        scrApiViewModel.otpUserIdentifier = args.userIdentifier

        // A stored birthday is read as epoch milliseconds, so "946684800000" becomes a Date via
        // toLong. A null or empty birthday gives null, and a non-numeric one throws
        // NumberFormatException. Null name fields become empty strings.
        UserSession.user?.let {
            scrViewModel.updatePersonInfo(
                PersonalInfo(
                    mobileNumber = it.msisdn ?: "",
                    firstName = it.firstName ?: "",
                    lastName = it.lastName ?: "",
                    nickName = it.nickName ?: "",
                    gender = it.gender?.toGender(),
                    birthday = if (it.birthday.isNullOrEmpty()) null else Date(
                        it.birthday.toLong()
                    )
                )
            )
        } ?: scrViewModel.updatePersonInfo(PersonalInfo(args.msisdn, "", "", ""))


        // A result without "pick_uri" sets photoPickerUri to null, which clears any earlier pick.
        setFragmentResultListener("photo_pick_done") { _, bundle ->
            scrApiViewModel.photoPickerUri.value =
                bundle.getString("pick_uri")?.let { Uri.parse(it) }
        }

        // Observed with the fragment as lifecycle owner, so updates keep arriving while the view
        // is destroyed. They are applied only while the UI state's getDefaultAddress flag is set.
        addressViewModel.defaultOrFirstAddress.observe(this) { address ->
            if (address != null && scrViewModel.scrUiInfoState.value.getDefaultAddress) {
                // A missing unit number or village becomes "". Province, city and barangay each
                // carry both a name and a code.
                val homeAddress = HomeAddress(
                    address.unit_no ?: "",
                    address.street_name,
                    address.village ?: "",
                    Province(name = address.province, code = address.province_code),
                    City(name = address.city, code = address.city_code),
                    Barangay(name = address.barangay, code = address.barangay_code),
                    address.area
                )
                scrViewModel.updateHomeAddress(homeAddress)
            }
        }

    }

    // Back press asks for confirmation instead of leaving the screen
    override fun onBackPressed(): Boolean {
        // Returning true consumes the back event, so the screen stays until the exit dialog is
        // answered.
        scrViewModel.updateShowExitDialog(true)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no attached context this returns null and no view is created. The inner return
        // exits onCreateView directly.
        return context?.let {
            return ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Discard marks isBackFromCreateAccount before popping, so the previous
                        // screen can tell it came back from here. Submit forwards the registration
                        // number and SIM status, with needRegistration passed on as isActivation.
                        EditAccountScreen(
                            scrViewModel = scrViewModel,
                            queryAddressInfoViewModel = queryAddressInfoViewModel,
                            scrApiViewModel = scrApiViewModel,
                            registerAccountViewModel = registerAccountViewModel,
                            configViewModel = configViewModel,
                            needRegistration = args.needRegistration,
                            onSelfieClick = {
                                findNavController().navigateSafelyToDirections(
                                    CreateAccountFragmentDirections.actionCreateAccountFragmentToSelfieFragment()
                                )
                            },
                            onSIMRegistrationClickListener = {
                                try {
                                    // An implicit ACTION_VIEW intent opens the document in
                                    // whatever app handles the link. If none does, the catch below
                                    // handles it.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.data =
                                        Uri.parse("https://www.officialgazette.gov.ph/downloads/2022/10oct/20221010-RA-11934-FRM.pdf")
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // The failure is logged and shown as a toast. The user stays
                                    // on the form.
                                    CompositeLogger.eLog("WebViewFragment", "com.android.browser ActivityNotFoundException")
                                    ToastManager.showToastText(" Unable to find browser apps")
                                    e.printStackTrace()
                                }
                            },
                            onDataPrivacyClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    AddAddressFragmentDirections.actionGlobalWebViewFragment("Data Privacy Act of 2012","https://www.privacy.gov.ph/")
                                )
                            },
                            onPrivacyPolicyClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    AddAddressFragmentDirections.actionGlobalWebViewFragment("Privacy Policy of Example Mobile","https://www.mobile.example/privacy?apptype=mobile")
                                )
                            },
                            onDiscardChangesClickListener = {
                                scrViewModel.isBackFromCreateAccount = true
                                scrViewModel.resetIdUploadStatus()
                                scrViewModel.resetPersonalInfoStatus()
                                scrViewModel.resetHomeAddressStatus()
                                findNavController().popBackStack()
                            },
                            onSubmitClickListener = { registrationNumber, isSimRegistered ->
                                findNavController().navigateSafelyToDirections(
                                    CreateAccountFragmentDirections.actionCreateAccountFragmentToRegistrationCompleteFragment(
                                        registrationNumber = registrationNumber,
                                        completed = isSimRegistered,
                                        isActivation = args.needRegistration
                                    )
                                )
                            },
                            onTermsClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    AddAddressFragmentDirections.actionGlobalWebViewFragment("Terms & Conditions","https://www.mobile.example/terms?apptype=mobile")

                                )
                            },
                            onOpenPhotoPicker = {
                                findNavController().navigateSafelyToDirections(
                                    CreateAccountFragmentDirections.actionCreateAccountFragmentToPhotoPickerFragment()
                                )
                            },
                            onShowMaintenance = {
                                if (configViewModel.configUiState.value.maintenance.isActivationInMaintenance) {
                                    // Maintenance is shown only when the activation-maintenance
                                    // flag is set. The back stack is popped to the profile screen,
                                    // which is kept (inclusive false), so leaving maintenance
                                    // returns there instead of to this form.
                                    findNavController().popBackStack(R.id.userProfileFragment, false)
                                    findNavController().navigateSafelyToDirections(
                                        UserProfileFragmentDirections.actionGlobalAppMaintenanceFragment(
                                            false
                                        )
                                    )
                                }
                            },
                            eventViewModel = eventViewModel
                        )

                    }
                }
            }
        }
    }

    /**
     * scrViewModel is scoped to the navigation graph and outlives this fragment, so its countdown
     * timer is cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        scrViewModel.removeCountdownTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selfie result is written into the selfie record inside scrViewModel's ID-upload
        // state. The cast throws ClassCastException if that state is not an IDUpload. If selfieRes
        // is null, the result is dropped.
        setFragmentResultListener(SELFIE_RESULT_KEY) { _, bundle ->
            val selfieUri: String? = bundle.getString(SELFIE_URI)

            val selfieRes = (scrViewModel.idUploadUiState.value as IDUpload).selfieRes
            if (selfieRes != null) {
                // A null URI clears fileUrlField but leaves the previous fileNameField untouched.
                selfieRes.fileUrlField = selfieUri
                if (selfieUri != null) {
                    // The display name comes from DocumentFile and can be null when the provider
                    // reports no name.
                    selfieRes.fileNameField =
                        DocumentFile.fromSingleUri(requireContext(), Uri.parse(selfieUri))?.name
                }
            }
        }
    }
}
