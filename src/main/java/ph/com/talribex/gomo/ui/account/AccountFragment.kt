/*
 * Hosts the account screen as a Compose view and routes the user through port-in, port-out and SIM
 * replacement flows. When the link argument is set, onCreate goes straight to MSISDN verification
 * in the track-link mode. onViewCreated registers fragment result listeners that either send the
 * user back to verification with another OtpVerificationWay or pass the returned msisdn and
 * challenge_id on to the porting or SIM replacement destinations. The logout callback given to
 * MyAccountScreen runs on the lifecycle scope and clears device, session, cart and address state
 * held in activity-scoped view models.
 */
package ph.com.talribex.gomo.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.PreferenceDomainManager
import app.datetime.navigateSafelyToDirections
import app.di.UserSession
import dagger.hilt.android.AndroidEntryPoint
import deviceid.DeviceIdDao
import javax.inject.Inject
import kotlinx.coroutines.launch
import ph.com.talribex.data.db.device_id.DeviceIdEntity
import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.ui.account.address.AddressViewModel
import ph.com.talribex.gomo.ui.common.sim.goToChat
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBaseFragment

@AndroidEntryPoint
class AccountFragment : HiltBaseFragment() {

    private val args: AccountFragmentArgs by navArgs()

    /**
     * Returns true after calling finishApp, which reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        finishApp()
        return true
    }

    /**
     * Only accountViewModel is scoped to this fragment. The other three are shared with the
     * activity, so the resets in the logout callback are also seen by other screens using them.
     */
    internal val accountViewModel by viewModels<AccountViewModel>()
    internal val userViewModel by activityViewModels<UserViewModel>()
    internal val shopViewModel by activityViewModels<ShopViewModel>()
    internal val addressViewModel by activityViewModels<AddressViewModel>()

    @Inject
    lateinit var deviceIdDomainManager: DeviceIdDao

    @Inject
    lateinit var preferenceDomainManager: PreferenceDomainManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This navigation happens in onCreate, before any view exists, so the account screen is
        // passed through on the way to verification.
        if (args.link) {
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                    otpVerificationWay = OtpVerificationWay.TRACK_PORT_IN_LINK
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        enableBackPressed()
        // Yields null when the fragment has no context, so no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        MyAccountScreen(findNavController(), accountViewModel) {
                            // Clears stored session data and resets the shared view models
                            lifecycleScope.launch {
                                // Writes a device-id record keyed by the current user id, or an
                                // empty string when there is no user, with both other fields null.
                                // The id is read here, before the session is cleared below.
                                deviceIdDomainManager.saveDeviceId(
                                    DeviceIdEntity(
                                        UserSession.currentUser?.userId.orEmpty(),
                                        null,
                                        null,
                                    )
                                )
                                UserSession.clearPreferences(preferenceDomainManager)
                                // Runs after clearPreferences, so the user check sees the cleared
                                // session.
                                userViewModel.checkUser()
                                shopViewModel.clearAllCartOffers()
                                (activity as? MainActivity)?.clearAllViewModels()
                                // Clears the temporary address, the selected address and the last
                                // address result, so no address carries over to the next user.
                                addressViewModel.updateTemporaryAddress(null)
                                addressViewModel.setSelectedAddress(null)
                                addressViewModel.resetAddressResult()
                            }

                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each key must match the key used by the flow that sets the result. Listeners whose
        // lambda ignores the bundle only need the signal and read no data.
        setFragmentResultListener("result_from_port_in_redirect") { _, _ ->
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                    otpVerificationWay = OtpVerificationWay.TRACK_PORT_IN
                )
            )
        }
        setFragmentResultListener("result_from_porting_finish") { _, _ ->
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                    otpVerificationWay = OtpVerificationWay.PORT_IN_FROM_COMMON
                )
            )
        }

        // A missing msisdn or challenge_id becomes an empty string, not null. The challenge id is
        // passed on as userIdentifier.
        setFragmentResultListener("result_from_common_port_in") { _, bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val verificationId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavPorting(
                    msisdn,
                    "port_in_application",
                    userIdentifier = verificationId
                )
            )
        }

        // Differs from the link listener below only in its boolean. Here it is false, there it is
        // true, and both use the check_port_in_status mode.
        setFragmentResultListener("result_from_track_port_in") { _, bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val verificationId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavPorting(
                    msisdn,
                    "check_port_in_status",
                    false,
                    verificationId
                )
            )
        }

        setFragmentResultListener("result_from_track_port_in_link") { _, bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val verificationId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavPorting(
                    msisdn,
                    "check_port_in_status",
                    true,
                    verificationId
                )
            )
        }

        // A port-out result does not navigate. It calls goToChat with the fragment's context.
        setFragmentResultListener("result_from_port_out") { _, _ ->
            goToChat(context)
        }

        // Forwards the verified msisdn and challenge id to SIM replacement processing, using empty
        // strings for missing keys.
        setFragmentResultListener("result_from_sim_replacement") { _, bundle ->
            val msisdn = bundle.getString("msisdn") ?: ""
            val verificationId = bundle.getString("challenge_id") ?: ""
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToProcessSimReplacement(
                    msisdn, verificationId
                )
            )
        }

        // The restart result sends the user back to MSISDN verification in PROCESS_SIM_REPLACEMENT
        // mode, which should produce a new result_from_sim_replacement.
        setFragmentResultListener("result_from_sim_replacement_restart") { _, _ ->
            findNavController().navigateSafelyToDirections(
                AccountFragmentDirections.actionAccountFragmentToNavMsisdnVerification(
                    otpVerificationWay = OtpVerificationWay.PROCESS_SIM_REPLACEMENT
                )
            )
        }
    }
}
