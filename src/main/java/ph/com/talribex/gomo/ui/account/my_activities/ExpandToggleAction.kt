/*
 * Flips a shared boolean Compose state on each call, so callers observing it expand or collapse.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.compose.runtime.MutableState

class ExpandToggleAction : () -> Unit {
    constructor(isExpandState: MutableState<Boolean>) {
        this.isExpandState = isExpandState
    }

    private final val isExpandState: MutableState<Boolean>
    final override fun invoke() {
        isExpandState.value = !isExpandState.value
    }
}
