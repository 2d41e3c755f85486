/*
 * Holds one shared composable lambda that renders InputMsisdnScreen for the activation flow, with
 * back and verify callbacks that do nothing, so every caller reuses the same instance.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

object ComposableSingletonsInputMsisdnScreen {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(666863061, false, @Composable {
        InputMsisdnScreen(
            otpViewModel = viewModel(
                modelClass = OtpViewModel::class.java,
                viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            ),
            otpWay = OtpVerificationWay.SCR_FROM_ACTIVATE,
            onBackClick = {},
            onGoVerifyScreen = {},
        )
    }) as @Composable () -> Unit
}
