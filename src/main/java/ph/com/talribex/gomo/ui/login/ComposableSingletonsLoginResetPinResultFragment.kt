/*
 * Composable that shows LoginResetPinResultScreen, passing it no arguments or state.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
@Composable
fun LoginResetPinResultLambda() {
    LoginResetPinResultScreen()
}
