/*
 * Holds one shared composable lambda, made once with a fixed key and reused, that renders
 * EnterNewPinScreen with no arguments.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsEnterNewPinFragment {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(-1178254131, false, @Composable {
        EnterNewPinScreen()
    }) as @Composable () -> Unit
}
