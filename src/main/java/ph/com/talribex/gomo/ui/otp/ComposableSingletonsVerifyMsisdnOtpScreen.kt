/*
 * Holds one shared composable lambda that renders VerifyMsisdnOtpScreen for the activation flow
 * with a fixed number, an empty secret and callbacks that do nothing.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

object ComposableSingletonsVerifyMsisdnOtpScreen {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(539000087, false, @Composable {
        VerifyMsisdnOtpScreen(
            otpWay = OtpVerificationWay.SCR_FROM_ACTIVATE,
            msisdn = "1111111111",
            newSecret = "",
            otpViewModel = viewModel(
                modelClass = OtpViewModel::class.java,
                viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            ),
            onBackClick = {},
            onReenterNumber = {},
            goToTerminated = {},
            onVerifySuccess = { _: String, _: String, _: String, _: Boolean? -> }
        )
    }) as @Composable () -> Unit
}
