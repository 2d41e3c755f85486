/*
 * Dismiss action for the data reminder dialog; like the confirm action, it only sets
 * showDataRemindDialog to false.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState

internal class ShopDismissRemindDialogLambda(
    private val showDataRemindDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDataRemindDialog.value = false
    }
}
