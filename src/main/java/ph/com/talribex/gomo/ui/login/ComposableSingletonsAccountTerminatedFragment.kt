/*
 * Composable that shows AccountTerminatedScreen, passing it no arguments or state.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
@Composable
fun AccountTerminatedLambda() {
    AccountTerminatedScreen()
}
