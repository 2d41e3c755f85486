/*
 * Clears the flag RedeemClickAction raises when a blank code is submitted.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.compose.runtime.MutableState

internal class HideEnterCodeAction(private val showEnterCode: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showEnterCode.value = false
    }
}
