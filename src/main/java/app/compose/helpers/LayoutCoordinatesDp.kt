package app.compose.helpers

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Distance of this layout from the root's left edge, in dp. */
fun LayoutCoordinates.getDpFromRootX(density: Density): Dp = with(density) { positionInRoot().x.toDp() }

/** Distance of this layout from the root's top edge, in dp. */
fun LayoutCoordinates.getDpFromRootY(density: Density): Dp = with(density) { positionInRoot().y.toDp() }

/** Width of this layout, in dp. */
fun LayoutCoordinates.getDpWidth(density: Density): Dp = with(density) { size.width.toDp() }
