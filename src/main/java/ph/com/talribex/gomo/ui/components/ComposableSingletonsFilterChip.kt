package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable
import app.feedback.ScreenItem

@Composable
internal fun filterChipLambda1() {
    // currentChip and selectedChip are built from different strings, and onSelected
    // does nothing.
    FilterChip(
        currentChip = ScreenItem("Dating"),
        selectedChip = ScreenItem(""),
        onSelected = { }
    )
}
