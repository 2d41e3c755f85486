/*
 * Show callback that opens the "where" dialog by setting its shared flag to true.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class WhereDialogShow(private val showWhereDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showWhereDialog.value = true
    }
}
