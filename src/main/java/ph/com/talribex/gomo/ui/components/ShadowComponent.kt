/*
 * Draws a Compose shadow for a shape but cuts the shape's own area out of it, so translucent
 * content on top does not show the shadow through. ClippedShadow is an empty layout that paints
 * only the part of the shadow outside the outline. ShadowBox measures its content first and gives
 * the shadow layer the same size, stacking the content above it. ClippedShadowSurface puts a
 * Surface with no elevation of its own inside that box.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the shadow only outside the shape, so it does not show through translucent content.
@Composable
fun ClippedShadow(
    elevation: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
) = Layout(
    modifier = modifier
        .drawWithCache {
            // The path and lastSize persist across draws, so the outline is rebuilt only when the
            // size changes.
            val path = Path()
            var lastSize: Size? = null
            onDrawWithContent {
                if (lastSize != this@drawWithCache.size) {
                    path.reset()
                    path.addOutline(
                        shape.createOutline(
                            this@drawWithCache.size,
                            this@drawWithCache.layoutDirection,
                            this@drawWithCache
                        )
                    )
                    lastSize = this@drawWithCache.size
                }
                // The Difference clip keeps only pixels outside the outline; drawContent then
                // paints the shadow layer added by the following shadow modifier.
                val difference = ClipOp.Difference
                withTransform({ clipPath(path, difference) }) {
                    this@onDrawWithContent.drawContent()
                }
            }
        }
        .shadow(elevation, shape),
    measurePolicy = { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
)

private object ShadowBoxMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Index 0 is the shadow and index 1 the content, matching the order in which ShadowBox
        // emits them.
        require(measurables.size == 2)

        val shadowTarget = measurables[1].measure(constraints)

        val width = shadowTarget.width
        val height = shadowTarget.height

        // If the content measures 120x48, the shadow is measured at exactly 120x48 and fills that
        // through its minimum constraints.
        val shadow = measurables[0].measure(Constraints.fixed(width, height))

        return layout(width, height) {
            // The shadow is placed first, so it sits beneath the content.
            shadow.place(0, 0)
            shadowTarget.place(0, 0)
        }
    }
}

/**
 * Minimum touch-target enforcement is turned off so the content is not padded beyond its drawn
 * size, which the shadow follows.
 */
@Composable
fun ShadowBox(
    elevation: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) =
    Layout(
        { ClippedShadow(elevation, shape); CompositionLocalProvider(
            LocalMinimumTouchTargetEnforcement provides false,
            content = content
        ) }, modifier, ShadowBoxMeasurePolicy
    )

@Composable
fun ClippedShadowSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) = ShadowBox(elevation, shape, modifier) {
    // Elevation is 0.dp because the shadow comes from ShadowBox instead of the Surface.
    Surface(Modifier, shape, color, contentColor, border, 0.dp, content)
}
