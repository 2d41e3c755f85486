/*
 * Dismiss callback that hides the "where" dialog by setting its shared flag to false.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class WhereDialogDismissFirst(private val showWhereDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showWhereDialog.value = false
    }
}
