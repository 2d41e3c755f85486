// ConstraintLayoutScope's constructor is published for inlined use only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.helpers

import android.graphics.Canvas
import androidx.arch.core.util.Function
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.reflect.ParameterizedType
import ph.com.talribex.gomo.ui.sim.address.EnterError

/**
 * Wraps a SQLite statement as a Long-returning function and collects static helpers. Most helpers
 * build Compose vector paths, either creating a PathBuilder or extending one the caller supplies.
 * The rest are small conversions: dp differences, inspector values, remembered ConstraintLayout
 * scopes, unsigned shorts, Moshi adapters, canvas restores and error-map writes. The extending
 * helpers continue from the builder's current point, so the order in which the caller invokes them
 * fixes the shape. rememberConstraintScope writes straight into the composer's remembered slot.
 * toTypeName maps a small integer code to a name and throws for anything else.
 */
class PathShapeHelpers : Function<SupportSQLiteStatement, Long> {
    override fun apply(t: SupportSQLiteStatement): Long {
        // Executes the statement as a one-row, one-column query and returns that numeric value.
        return t.simpleQueryForLong()
    }

    companion object {
        @JvmField
        val instance = PathShapeHelpers()

        @JvmStatic
        fun diffDp(value1: Float, value2: Float): Dp {
            // Subtracts the first argument from the second: (4f, 10f) gives 6.dp, and swapping
            // them gives -6.dp.
            return Dp(value2 - value1)
        }

        @JvmStatic
        fun buildCornerPath(
            x0: Float,
            y0: Float,
            verticalY: Float,
            horizontalX: Float,
            deltaY: Float
        ): PathBuilder {
            return PathBuilder().apply {
                // Starts a new builder at (x0, y0), then draws an absolute vertical step, an
                // absolute horizontal step and a relative vertical step. (0, 0, 10, 5, 3) ends at
                // (5, 13).
                moveTo(x0, y0)
                verticalLineTo(verticalY)
                horizontalLineTo(horizontalX)
                verticalLineToRelative(deltaY)
            }
        }

        @JvmStatic
        fun setInspectorValue(
            dpValue: Float,
            valueElementSequence: ValueElementSequence,
            name: String,
            inspectorInfo: InspectorInfo
        ): ValueElementSequence {
            // Adds the dp value under name to the given sequence. The value returned is
            // inspectorInfo's properties, which is a separate sequence unless the caller passed
            // that same one.
            valueElementSequence[name] = Dp(dpValue)
            return inspectorInfo.properties
        }

        @JvmStatic
        fun rememberConstraintScope(composer: Composer): ConstraintLayoutScope {
            // Makes a new scope on every call and stores it in the composer's current remembered
            // slot, replacing whatever the slot held.
            val scope = ConstraintLayoutScope()
            composer.updateRememberedValue(scope)
            return scope
        }

        @JvmStatic
        fun <T> applyToUShort(type: ShortArray, value: Int, nullFireRange: (UShort) -> T): T {
            // Reinterprets the signed short's bits as unsigned, so -1 becomes 65535u. An index
            // outside the array throws ArrayIndexOutOfBoundsException.
            return nullFireRange(type[value].toUShort())
        }

        @JvmStatic
        fun buildClosedArrowNodes(
            path: PathBuilder,
            endX: Float,
            midX: Float,
            midY: Float
        ): List<PathNode> {
            // An absolute horizontal line, an absolute line to (midX, midY), then close. The
            // returned list holds all nodes in the builder, not only these three.
            return path.apply {
                horizontalLineTo(endX)
                lineTo(midX, midY)
                close()
            }.nodes
        }

        @JvmStatic
        fun buildZigzagNodes(
            path: PathBuilder,
            baseX: Float,
            horizontalZigZag: Float,
            endX: Float,
            endY: Float
        ): List<PathNode> {
            return path.apply {
                // Two relative steps, then an absolute line to (endX, endY) and a close. From (0,
                // 0) with (4, 2, 0, 6) the path visits (4, 0), (4, 2) and (0, 6), then closes to
                // the subpath start.
                horizontalLineToRelative(baseX)
                verticalLineToRelative(horizontalZigZag)
                lineTo(endX, endY)
                close()
            }.nodes
        }

        @JvmStatic
        fun adapterFor(moshi: com.squareup.moshi.Moshi, type: ParameterizedType, kLiveTableName: String): com.squareup.moshi.JsonAdapter<*> {
            // Looks up an adapter with no qualifier annotations. The string goes in as the field
            // name, which Moshi uses to label lookup errors.
            return moshi.adapter<Any>(
                type,
                kotlin.collections.emptySet(),
                kLiveTableName
            )
        }

        @JvmStatic
        @JvmName("restoreCanvasCount")
        fun restoreCanvasCount(configure: Canvas, saveCount: Int) {
            // Undoes every canvas save made after the one that returned saveCount, restoring the
            // matrix and clip from that point.
            configure.restoreToCount(saveCount)
        }

        @JvmStatic
        fun buildVerticalStepPath(
            firstTouchX: PathBuilder,
            x: Float,
            currentHapticFeedback: Float,
            bottomEdge: Float
        ) {
            firstTouchX.apply {
                // x is used as a vertical offset and currentHapticFeedback as a horizontal one;
                // bottomEdge is an absolute y.
                verticalLineToRelative(x)
                horizontalLineToRelative(currentHapticFeedback)
                verticalLineTo(bottomEdge)
            }
        }

        @JvmStatic
        fun buildWedgePath(
            pathBuilder: PathBuilder,
            startRoot: Float,
            scrollY: Float,
            scrollX: Float,
            yRouteIndex: Float
        ) {
            pathBuilder.apply {
                // Closes the subpath after one relative step and one absolute step, then moves to
                // (scrollX, yRouteIndex). That move is the last command, so whatever is appended
                // next starts from that point.
                horizontalLineToRelative(startRoot)
                verticalLineTo(scrollY)
                close()
                moveTo(scrollX, yRouteIndex)
            }
        }

        /**
         * Pairs the flag with the possibly null text in one EnterError, stored under key.
         */
        @JvmStatic
        fun putEnterError(
            flag: Boolean,
            text: String?,
            snapshotStateMap: SnapshotStateMap<String, EnterError>,
            key: String
        ) {
            // Replaces any earlier error for the key.
            // Readers of the map in composition see the write.
            snapshotStateMap.put(key, EnterError(flag, text))
        }

        @JvmStatic
        fun buildClosedLinePath(
            pathBuilder2: PathBuilder,
            childDx: Float,
            closeLeft: Float,
            closeTop: Float
        ) {
            pathBuilder2.apply {
                // A relative horizontal step, an absolute line to (closeLeft, closeTop), then
                // close.
                horizontalLineToRelative(childDx)
                lineTo(closeLeft, closeTop)
                close()
            }
        }

        @JvmStatic
        fun buildFoldPath(
            path: PathBuilder,
            verticalDy: Float,
            endLineDx: Float,
            endLineDy: Float,
            closeDy: Float,
        ) {
            path.apply {
                // endLineDx and endLineDy are used as absolute coordinates, and both vertical
                // steps are relative. From (0, 0) with (2, 5, 5, -3) the path visits (0, 2), (5,
                // 5) and (5, 2), then closes.
                verticalLineToRelative(verticalDy)
                lineTo(endLineDx, endLineDy)
                verticalLineToRelative(closeDy)
                close()
            }
        }

        @JvmStatic
        fun buildGridPath(
            ref: PathBuilder,
            verticalDy: Float,
            horizontalX: Float,
            verticalDx: Float,
            finalX: Float
        ) {
            ref.apply {
                // A relative vertical step, an absolute horizontal step, a relative vertical step
                // and an absolute horizontal step. verticalDx is a y offset.
                verticalLineToRelative(verticalDy)
                horizontalLineTo(horizontalX)
                verticalLineToRelative(verticalDx)
                horizontalLineTo(finalX)
            }
        }

        @JvmStatic
        fun buildMoveHorizontalPath(
            pathBuilder: PathBuilder,
            moveX: Float,
            moveY: Float,
            horizontalX: Float,
            verticalDy: Float,
        ) {
            pathBuilder.apply {
                // Starts a new subpath at (moveX, moveY), runs to x = horizontalX, then steps
                // verticalDy vertically and leaves the subpath open.
                moveTo(moveX, moveY)
                horizontalLineTo(horizontalX)
                verticalLineToRelative(verticalDy)
            }
        }

        @JvmStatic
        fun buildTwinStepPath(
            horizontalXPathBuilder: PathBuilder,
            targetY: Float,
            startX: Float,
            stopX: Float,
            stopY: Float,
        ) {
            horizontalXPathBuilder.apply {
                // An absolute y, a relative x of startX, a relative y of stopX, then an absolute x
                // = stopY. From (0, 0) with (3, 2, 4, 9) it ends at (9, 7).
                verticalLineTo(targetY)
                horizontalLineToRelative(startX)
                verticalLineToRelative(stopX)
                horizontalLineTo(stopY)
            }
        }

        @JvmStatic
        fun buildLoopPath(
            diagonalBuilder: PathBuilder,
            loopStartDy: Float,
            loopEndDx: Float,
            loopEndDy: Float,
            loopPathTo: Float,
        ) {
            diagonalBuilder.apply {
                // All three segments are relative, so the shape moves with the current point. From
                // (1, 1) with (2, 3, 4, 5) it ends at (4, 12).
                verticalLineToRelative(loopStartDy)
                lineToRelative(loopEndDx, loopEndDy)
                verticalLineToRelative(loopPathTo)
            }
        }

        @JvmStatic
        fun buildHorizontalLinePath(
            xyDiagonalPathBuilder: PathBuilder,
            horizontalDx: Float,
            lineDx: Float,
            lineDy: Float,
            finalLineDx: Float
        ) {
            xyDiagonalPathBuilder.apply {
                // All three segments are absolute, so the start point affects only the first
                // segment's origin.
                horizontalLineTo(horizontalDx)
                lineTo(lineDx, lineDy)
                horizontalLineTo(finalLineDx)
            }
        }

        @JvmStatic
        fun toTypeName(value: Int): String {
            return when (value) {
                1 -> "DROPIN"
                // Codes other than 1 and 2, including 0, throw NullPointerException.
                2 -> "COMPONENT"
                else -> throw NullPointerException()
            }
        }
    }
}
