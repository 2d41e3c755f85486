// Calls Compose functions that are only published for inline use.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import kotlin.jvm.internal.Intrinsics

/**
 * The object itself serves as an Interpolator. getInterpolation passes the input straight to
 * Transition.c and returns its result.
 */
object VectorPaths : Interpolator {
    override fun getInterpolation(input: Float): Float = Transition.c(input)

    /**
     * From (0, 0), deltas 2, 3 and -1 pass (0, 2), (3, 2), (3, 1). The path stays open for more
     * commands.
     */
    fun buildPath(
        startX: Float,
        startY: Float,
        deltaY: Float,
        deltaX: Float,
        deltaY2: Float
    ): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineToRelative(deltaY)
            horizontalLineToRelative(deltaX)
            verticalLineToRelative(deltaY2)
        }

    /**
     * Children align to Start and are spaced by the given arrangement. The policy is made before
     * the group opens, so the caller must end that group.
     */
    @Composable
    fun columnPolicyStartingGroup(
        companion: Alignment.Companion,
        vertical: Arrangement.Vertical,
        key: Int
    ): MeasurePolicy {
        val policy = columnMeasurePolicy(vertical, companion.Start)
        currentComposer.startReplaceableGroup(key)
        return policy
    }

    /**
     * The check runs before the !! operator, so a null info fails with the given name in its
     * message. The returned properties belong to info, so entries added to them describe it.
     */
    fun nameInspector(info: InspectorInfo?, paramName: String?, name: String?): ValueElementSequence {
        Intrinsics.checkNotNullParameter(info, paramName)
        info!!.name = name
        return info.properties
    }

    /**
     * Nulls become the text "null": ("a", 1, "-", 2) gives "a1-2", and (null, 1, null, 2) gives
     * "null1null2".
     */
    fun concat(prefix: String?, first: Int, middle: String?, second: Int): String =
        "$prefix$first$middle$second"

    /**
     * Draws to absolute endX while keeping the current y, then close draws back to the subpath
     * start.
     */
    fun horizontalToAndClose(builder: PathBuilder, endX: Float): List<PathNode> {
        builder.horizontalLineTo(endX)
        builder.close()
        return builder.nodes
    }

    fun horizontalByLineByClose(builder: PathBuilder, deltaX: Float, lineDeltaX: Float, lineDeltaY: Float): List<PathNode> {
        builder.horizontalLineToRelative(deltaX)
        builder.lineToRelative(lineDeltaX, lineDeltaY)
        builder.close()
        return builder.nodes
    }

    /**
     * From (0, 0), deltas 1, 2, 3 and 4 pass (1, 0), (1, 2), (4, 2), (4, 6), then close.
     */
    fun relativeStepsClose(builder: PathBuilder, deltaX: Float, deltaY: Float, deltaX2: Float, deltaY2: Float): List<PathNode> {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX2)
        builder.verticalLineToRelative(deltaY2)
        builder.close()
        return builder.nodes
    }

    fun lineToVerticalByClose(builder: PathBuilder, x: Float, y: Float, deltaY: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(deltaY)
        builder.close()
    }

    fun lineToVerticalByHorizontalTo(builder: PathBuilder, x: Float, y: Float, deltaY: Float, endX: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
    }

    fun horizontalByVerticalByHorizontalTo(builder: PathBuilder, deltaX: Float, deltaY: Float, endX: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
    }

    fun lineByHorizontalByVerticalTo(builder: PathBuilder, deltaX: Float, deltaY: Float, deltaX2: Float, endY: Float) {
        builder.lineToRelative(deltaX, deltaY)
        builder.horizontalLineToRelative(deltaX2)
        builder.verticalLineTo(endY)
    }

    /**
     * Leaves a new subpath open at (nextX, nextY) for the next helper.
     */
    fun verticalToCloseMoveTo(builder: PathBuilder, endY: Float, nextX: Float, nextY: Float) {
        builder.verticalLineTo(endY)
        builder.close()
        builder.moveTo(nextX, nextY)
    }

    /**
     * moveTo starts a fresh subpath without closing the current one. endY is absolute and deltaX
     * is relative.
     */
    fun moveToVerticalToHorizontalBy(builder: PathBuilder, x: Float, y: Float, endY: Float, deltaX: Float) {
        builder.moveTo(x, y)
        builder.verticalLineTo(endY)
        builder.horizontalLineToRelative(deltaX)
    }

    fun verticalByHorizontalToVerticalToClose(builder: PathBuilder, deltaY: Float, endX: Float, endY: Float) {
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
        builder.verticalLineTo(endY)
        builder.close()
    }

    /**
     * Here y and x are absolute targets. From (0, 0), deltaX 2, y 3, x 5 and endY 6 pass (2, 0),
     * (2, 3), (5, 3), (5, 6) before close.
     */
    fun horizontalByVerticalToHorizontalToVerticalToClose(builder: PathBuilder, deltaX: Float, y: Float, x: Float, endY: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineTo(y)
        builder.horizontalLineTo(x)
        builder.verticalLineTo(endY)
        builder.close()
    }

    /**
     * Steps 1 to 3 map to names; any other value yields the text "null".
     */
    fun describeStep(step: Int): String =
        when (step) {
            1 -> "INITIALIZE"
            2 -> "SWITCH_TO_SOURCE_SERVICE"
            3 -> "DECODE_DATA"
            else -> "null"
        }
}
