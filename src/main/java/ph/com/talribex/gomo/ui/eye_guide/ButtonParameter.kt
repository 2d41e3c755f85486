/*
 * Bundles a guide button's label and Dp sizes with defaults, so callers override only what
 * differs, such as buttonText.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ButtonParameter(
    val buttonText: String = "Got it",
    val buttonTopDp: Dp = 20.dp,
    val buttonEdgingStrokeWidthDp: Dp = 1.dp,
    val buttonHeightDp: Dp = 50.dp,
    val buttonWidthDp: Dp = 96.dp,
    val buttonRadiusDp: Dp = 40.dp
)
