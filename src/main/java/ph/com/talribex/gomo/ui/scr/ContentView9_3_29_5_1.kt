/*
 * Click callback that sets the shared PIN-tip help state to true; it never resets it.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.MutableState

class ContentView9_3_29_5_1(private val showPinTipHelpDelegate: MutableState<Boolean>) :  () -> Unit {
    override fun invoke() {
        showPinTipHelpDelegate.value = true
    }
}
