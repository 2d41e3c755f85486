/*
 * Describes one guide step: ordering indices, a label, an optional string resource, the target's
 * layout coordinates, the content to draw and a scrolling flag.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates

data class GuideCaseInfo(
    val index: Int,
    val label: String,
    val subIndex: Int = 0,
    @StringRes val contentTextId: Int? = null,
    val coordinate: LayoutCoordinates,
    val content: @Composable () -> Unit,
    val needScroll: Boolean = false,
)
