/*
 * Closes the fraud dialog by writing false to its shared Compose state flag.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState

class HideFraudDialogAction(private val shouldShowFraudDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        shouldShowFraudDialog.value = false
    }
}
