/*
 * Records the element's focus flag into shared state whenever focus changes, then reports that
 * stored flag to the callback.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(
    private val onFocusChange: (Boolean) -> Unit,
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
        onFocusChange(isFocused.value)
    }
}
