/*
 * Holds one composable lambda that shows GomoOtpView with six 48 dp cells and a number keyboard,
 * keeping the typed code in remembered local state.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsOtpViewKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        var otpValue by remember {
            // Each value from onOtpTextChange is written back here and passed in again as otpText;
            // without this, otpText would stay empty.
            mutableStateOf("")
        }
        GomoOtpView(
            otpText = otpValue,
            onOtpTextChange = { updated ->
                otpValue = updated
            },
            containerSize = 48.dp,
            otpCount = 6,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
    }
}
