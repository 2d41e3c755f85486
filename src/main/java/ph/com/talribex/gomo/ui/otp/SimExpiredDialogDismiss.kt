/*
 * Dismiss callback that hides the SIM-expired dialog by clearing its shared visibility flag.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class SimExpiredDialogDismiss(private val showSimExpiredDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showSimExpiredDialog.value = false
    }
}
