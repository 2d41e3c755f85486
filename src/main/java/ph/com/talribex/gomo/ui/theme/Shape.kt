/*
 * Shared Compose shapes for the theme: the Material Shapes set plus named rounded-corner shapes
 * for cards, text fields and sheets.
 */
package ph.com.talribex.gomo.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Small and medium components get 4dp corners, while large ones stay square.
 */
val shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * cardShape and cardShape10 have the same 10dp radius.
 */
val cardShape = RoundedCornerShape(10.dp)
val cardShape2 = RoundedCornerShape(2.dp)
val cardShape4 = RoundedCornerShape(4.dp)
val cardShape10 = RoundedCornerShape(10.dp)
val textFieldShape = RoundedCornerShape(20.dp)
/**
 * Only the top two corners are rounded, for a sheet that rises from the bottom edge.
 */
val bottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
/**
 * Round top corners forming an arch over the square bottom.
 */
val archCornerShape = RoundedCornerShape(topStartPercent = 50, topEndPercent = 50)
