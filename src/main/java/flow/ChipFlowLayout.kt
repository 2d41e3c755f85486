package flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Where a row of chips sits when it does not fill the width. */
enum class HorizontalArrangement { Start, Center, End }

/**
 * Chips laid out left to right, wrapping to a new row when the width runs out, horizontalSpacing
 * apart.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipFlowLayout(
    modifier: Modifier = Modifier,
    horizontalArrangement: HorizontalArrangement = HorizontalArrangement.Start,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    val alignment = when (horizontalArrangement) {
        HorizontalArrangement.Start -> Alignment.Start
        HorizontalArrangement.Center -> Alignment.CenterHorizontally
        HorizontalArrangement.End -> Alignment.End
    }
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, alignment)) {
        content()
    }
}
