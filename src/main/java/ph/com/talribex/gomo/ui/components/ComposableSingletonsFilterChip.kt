package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable
import app.feedback.ScreenItem

@Composable
internal fun filterChipLambda1() {
    // screenItem and selectedScreenItem are built from different strings, and onSelectIndicator
    // does nothing.
    FilterChip(
        screenItem = ScreenItem("Dating"),
        selectedScreenItem = ScreenItem(""),
        onSelectIndicator = { }
    )
}
