package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections
import app.di.UserSession
import ph.com.talribex.gomo.ui.login.UpdatePinResult
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

class EnterPinFragment : HiltFragment() {

    private val viewModel: EnterPinViewModel by viewModels()
    /**
     * PIN last submitted through onTapNext. It stays empty until then, and it is what
     * onTapNextUpdate hands to the update screen.
     */
    private var oldPin: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an attached context no view is built and null is returned.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // Login receives the session MSISDN, which is null when no user is stored.
                        // Forgot-PIN opens MSISDN verification with the FORGOT_PIN flow.
                        EnterPinScreen(
                            viewModel = viewModel,
                            popBack = { findNavController().navigateUp() },
                            onTapNext = { pin ->
                                oldPin = pin
                                viewModel.login(msisdn = UserSession.user?.msisdn, pin)
                            },
                            onForgotPinClick = {
                                findNavController().navigateSafelyToDirections(
                                    EnterPinFragmentDirections.actionEnterPinFragmentToNavMsisdnVerification(
                                        OtpVerificationWay.FORGOT_PIN
                                    )
                                )
                            },
                            onTapNextUpdate = {
                                findNavController().navigateSafelyToDirections(
                                    EnterPinFragmentDirections.actionEnterPinFragmentToUpdatePinFragment(
                                        oldPin
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one the forgot-PIN flow sets its result under. The bundle is
        // ignored, so any result under this key opens the success screen.
        setFragmentResultListener("result_from_forgot_pin") { _, _ ->
            findNavController().navigateSafelyToDirections(
                EnterPinFragmentDirections
                    .actionEnterPinFragmentToMyAccountForgotPinResultFragment(
                        UpdatePinResult.SUCCESSFUL
                    )
            )
        }
    }
}
