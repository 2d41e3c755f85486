/*
 * Confirm action for the data reminder dialog: it hides the dialog by setting showDataRemindDialog
 * to false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class ShopDismissRemindDialogConfirmLambda(
    private val showDataRemindDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDataRemindDialog.value = false
    }
}
