/*
 * Renders a fixed-height, shape-clipped chip showing a ScreenItem's name, whose background
 * animates between two theme colors depending on whether it matches the selected item. A tap
 * reports this chip's item through onSelected, leaving selection state to the caller.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.feedback.ScreenItem
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography

/** Chip component for filter items with two colored states for selection */
@Composable
fun FilterChip(
    currentChip: ScreenItem,
    selectedChip: ScreenItem,
    modifier: Modifier = Modifier,
    shape: Shape = shapes.small,
    onSelected: (ScreenItem) -> Unit
) {
    // Matching is by name, not identity, so distinct items sharing a name all read as selected.
    val isSelected = selectedChip.name == currentChip.name
    // Eases between brandSecondary and uiBackground whenever isSelected flips, instead of jumping.
    val backgroundColor by animateColorAsState(
        if (isSelected) GomoTheme.colors.brandSecondary else GomoTheme.colors.uiBackground
    )
    // Both entries are the same color, so the border gets no color change across it.
    val borderColor = listOf(GomoTheme.colors.iconPrimary, GomoTheme.colors.iconPrimary)

    val gradientModifier = Modifier.offsetGradientBorder(
        borderColor,
        1.dp,
        shape
    )

    val interactionSource = remember { MutableInteractionSource() }
    // Clipping before background keeps the fill inside the shape; indication = null shows no
    // ripple, and onValueChange ignores the new value, so tapping an already selected chip still
    // reports currentChip.
    Box(
        modifier = modifier
            .clip(shape = shape)
            .height(36.dp)
            .toggleable(
                value = isSelected,
                interactionSource = interactionSource,
                indication = null,
                onValueChange = { onSelected(currentChip) }
            )
            .background(backgroundColor)
            .then(gradientModifier),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps long names on one line within the 36dp height.
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = currentChip.name,
            style = typography.button,
            maxLines = 1
        )
    }
}

@Composable
@Preview
fun FilterChipPreview() {
    // The theme content is empty, so this preview shows no chip.
    GomoTheme {
    }
}
