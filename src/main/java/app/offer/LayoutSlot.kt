package app.offer

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * All fields are final and assigned only here. content is a composable lambda.
 */
class LayoutSlot(
    val index: Int,
    val key: Any,
    val coordinates: LayoutCoordinates,
    val content: @Composable () -> Unit
)
