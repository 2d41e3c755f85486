/*
 * A second dismiss callback that clears the same kind of "where" dialog visibility flag.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState

internal class WhereDialogDismissSecond(private val showWhereDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showWhereDialog.value = false
    }
}
