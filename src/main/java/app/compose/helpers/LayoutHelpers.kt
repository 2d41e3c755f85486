// Calls Compose functions that are only published for inline use.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.helpers

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionInParent
import kotlin.jvm.internal.Intrinsics
import records.StringPair

object LayoutHelpers {
    /**
     * Multiplies first, then divides with truncation toward zero. For 7, 3, 2, 1: 21 / 2 = 10,
     * plus 1 is 11. A divisor of zero throws ArithmeticException, and a large product can wrap
     * before the division.
     */
    fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int =
        value * multiplier / divisor + offset

    /**
     * Keeps only the y of the position in the parent, and a repeated key overwrites the earlier
     * value.
     */
    fun putOffsetY(coordinates: LayoutCoordinates, offsets: MutableMap<String, Float>, key: String) {
        offsets[key] = coordinates.positionInParent().y
    }

    // Only the codes 1 to 4 are valid; anything else is rejected like a missing value.
    fun checkValidCode(code: Int): Int =
        when (code) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }

    /**
     * Divides the leftover height as integers: parentHeight 100, placeable height 40 and
     * childHeight 2 give 30. A negative leftover truncates toward zero, so (30 - 40) / 3 = -3. A
     * childHeight of 0 throws ArithmeticException.
     */
    fun computeCenterOffset(
        placeable: Placeable,
        parentHeight: Int,
        childHeight: Int
    ): Int =
        (parentHeight - placeable.height) / childHeight

    /**
     * Only sets the starting point; the returned builder has no segments yet.
     */
    fun buildMovePath(x: Float, y: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(x, y)
        }

    /**
     * From (0, 0), verticalY 5, horizontalX 3 and verticalY2 9 pass (0, 5), (3, 5), (3, 9), and
     * the path is left open.
     */
    fun buildVerticalPath(startX: Float, startY: Float, verticalY: Float, horizontalX: Float, verticalY2: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineTo(verticalY)
            horizontalLineToRelative(horizontalX)
            verticalLineTo(verticalY2)
        }

    /**
     * The policy always aligns to TopStart. It is remembered before the group opens, so the caller
     * must end that group.
     */
    @Composable
    fun rememberTopStartBoxPolicy(companion: Alignment.Companion, propagateMinConstraints: Boolean, key: Int): MeasurePolicy {
        val policy = rememberBoxMeasurePolicy(companion.TopStart, propagateMinConstraints)
        currentComposer.startReplaceableGroup(key)
        return policy
    }

    /**
     * From (1, 1), deltas 2 and 3 reach (3, 1) then (3, 4), and close draws back to the subpath
     * start.
     */
    fun closeRelativePath(builder: PathBuilder, deltaX: Float, deltaY: Float): List<PathNode> {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.close()
        return builder.nodes
    }

    fun closeLinePath(builder: PathBuilder, deltaY: Float, x: Float, y: Float): List<PathNode> {
        builder.verticalLineToRelative(deltaY)
        builder.lineTo(x, y)
        builder.close()
        return builder.nodes
    }

    fun closeStepPath(builder: PathBuilder, deltaY: Float, deltaX: Float, deltaY2: Float, endX: Float): List<PathNode> {
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY2)
        builder.horizontalLineTo(endX)
        builder.close()
        return builder.nodes
    }

    /**
     * The six checks run in order, so the first null reported is the lowest-numbered. Only first
     * and second form the pair.
     */
    fun createRecord(
        value1: String?, name1: String?,
        value2: String?, name2: String?,
        value3: String?, name3: String?,
        value4: String?, name4: String?,
        value5: String?, name5: String?,
        value6: String?, name6: String?,
        first: String,
        second: String
    ): StringPair {
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
        Intrinsics.checkNotNullParameter(value4, name4)
        Intrinsics.checkNotNullParameter(value5, name5)
        Intrinsics.checkNotNullParameter(value6, name6)
        return StringPair(first, second)
    }

    fun appendVerticalLineClose(builder: PathBuilder, endY: Float, x: Float, y: Float) {
        builder.verticalLineTo(endY)
        builder.lineTo(x, y)
        builder.close()
    }

    /**
     * Returns nothing and leaves the path open; the builder carries on from the last relative
     * step.
     */
    fun appendHorizontalSteps(builder: PathBuilder, endX: Float, deltaY: Float, deltaX: Float, deltaY2: Float) {
        builder.horizontalLineTo(endX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY2)
    }

    fun closeRelativeSteps(builder: PathBuilder, deltaX: Float, deltaY: Float, deltaX2: Float): List<PathNode> {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX2)
        builder.close()
        return builder.nodes
    }

    /**
     * Relative steps come first, then absolute ones. From (0, 0), deltas 2 and 3 with endX 5 and
     * endY 7 give (2, 0), (2, 3), (5, 3), (5, 7).
     */
    fun closeHorizontalSteps(builder: PathBuilder, deltaX: Float, deltaY: Float, endX: Float, endY: Float): List<PathNode> {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
        builder.verticalLineTo(endY)
        builder.close()
        return builder.nodes
    }

    /**
     * The line ends at absolute (x, y), then horizontalLineTo keeps that y while moving to endX,
     * before close.
     */
    fun closeLinePath2(builder: PathBuilder, x: Float, y: Float, endX: Float) {
        builder.lineTo(x, y)
        builder.horizontalLineTo(endX)
        builder.close()
    }

    fun appendLineVertical(builder: PathBuilder, deltaX: Float, x: Float, y: Float, endY: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.lineTo(x, y)
        builder.verticalLineTo(endY)
    }
}
