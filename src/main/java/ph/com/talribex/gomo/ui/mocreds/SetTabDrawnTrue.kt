/*
 * A no-argument callback that marks the tab as drawn by setting its Compose state to true.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState

internal class SetTabDrawnTrue(
    private val isTabDrawn: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setIsTabDrawn(isTabDrawn, true)
    }
}
