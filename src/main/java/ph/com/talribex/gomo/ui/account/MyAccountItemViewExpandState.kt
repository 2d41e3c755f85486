/*
 * Creates a new Compose state holder for an expanded flag, starting collapsed (false).
 */
package ph.com.talribex.gomo.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MyAccountItemViewExpandState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
