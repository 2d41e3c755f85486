/*
 * Callback that sets the shared showDacNoticeDialog flag, recomposing every reader of that state.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

class MoCreditsBarLambda4(
    val showDacNoticeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDacNoticeDialog.value = true
    }
}
