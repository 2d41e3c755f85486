/*
 * Groups content margins and point size in Dp, each defaulted so callers may override fields by
 * name.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ContentParameter(
    val contentMarginLeftDp: Dp = 20.dp,
    val contentMarginRightDp: Dp = 20.dp,
    val contentMarginTopDp: Dp = 0.dp,
    val pointSizeDp: Dp = 7.dp
)
