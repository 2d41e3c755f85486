// Some of the Compose helpers used here are published for inlined use only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.sim.WelcomeFragment

/**
 * Bridges two callback interfaces and collects static helpers that append fixed command sequences
 * to Compose vector PathBuilder objects, plus some Compose and ConstraintLayout glue. The factory
 * role delegates to the first component that AbtRegistrar lists. The result role forwards a
 * nullable permission Boolean to WelcomeFragment. The path helpers either create a new PathBuilder
 * or extend one the caller passes in, so each appended segment starts wherever the builder's
 * current point already is, and the order of calls fixes the shape. createTopRowPolicy and
 * rememberCoroutineScope each leave a replaceable group open that the caller must end.
 */
class PathLayoutHelpers : ComponentFactory<Any?>, ActivityResultCallback<Boolean?> {
    override fun create(container: ComponentContainer): Any? {
        // Builds a fresh AbtRegistrar on each call, takes the first registration in its component
        // list and runs that registration's factory against the given container. An empty list
        // would throw IndexOutOfBoundsException.
        return AbtRegistrar().components[0].factory.create(container)
    }

    override fun onActivityResult(t: Boolean?) {
        // Passes the result through unchanged, including null, to WelcomeFragment's static
        // handler.
        WelcomeFragment.onPermissionResult(t)
    }

    companion object {
        /**
         * Two separate instances; the class holds no fields, so either serves equally as factory
         * or callback.
         */
        @JvmField
        val defaultInstance = PathLayoutHelpers()

        @JvmField
        val alternateInstance = PathLayoutHelpers()

        @JvmStatic
        fun buildTrianglePath(
            moveX: Float,
            moveY: Float,
            lineX: Float,
            curveControlX: Float,
            curveControlY: Float
        ): PathBuilder {
            // Move, line and vertical line, all in absolute coordinates: curveControlX is the
            // line's y and curveControlY the final y. Example: (0, 0, 10, 5, 20) gives M0,0 L10,5
            // V20 and ends at (10, 20).
            return PathBuilder().apply {
                moveTo(moveX, moveY)
                lineTo(lineX, curveControlX)
                verticalLineTo(curveControlY)
            }
        }

        @Composable
        @JvmStatic
        fun createTopRowPolicy(
            alignment: Alignment.Companion,
            horizontalArrangement: Arrangement.Horizontal,
            key: Int
        ): MeasurePolicy {
            // The policy is built before the group opens, so only what the caller composes
            // afterwards falls inside the group keyed by key. The caller must end that group.
            val policy = rowMeasurePolicy(horizontalArrangement, alignment.Top)
            currentComposer.startReplaceableGroup(key)
            return policy
        }

        @JvmStatic
        fun linkToStart(
            margin: Float,
            xy: HorizontalAnchorable,
            constraintLayoutBaseScope: ConstraintLayoutBaseScope.HorizontalAnchor,
            goneMargin: Float,
            defaultMask: Int,
            ConstrainScope: androidx.constraintlayout.compose.ConstrainScope
        ): VerticalAnchorable {
            // Raw floats become dp values unchanged, so 8f means 8.dp.
            val margin0 = Dp(margin)
            // Example: with defaultMask 2, margin 8 and goneMargin 4, the link gets goneMargin
            // 4.dp and the default margin. Mask 6 is tested first because it would also match
            // either single-bit case.
            val goneMargin0 = Dp(goneMargin)
            // Mask bit 2 leaves the margin and bit 4 the gone margin at their defaults.
            when {
                (defaultMask and 6) == 6 -> xy.linkTo(constraintLayoutBaseScope)
                (defaultMask and 2) != 0 -> xy.linkTo(constraintLayoutBaseScope, goneMargin = goneMargin0)
                (defaultMask and 4) != 0 -> xy.linkTo(constraintLayoutBaseScope, margin0)
                else -> xy.linkTo(constraintLayoutBaseScope, margin0, goneMargin0)
            }
            // Returns the constrained scope's start anchor, whichever anchor xy is.
            return ConstrainScope.start
        }

        @JvmStatic
        fun <T> applyToUByte(type: ByteArray, value: Int, nullFireRange: (UByte) -> T): T {
            // Reads one signed byte and reinterprets its bits as unsigned before handing it on, so
            // byte -56 arrives as 200u. An index outside the array throws
            // ArrayIndexOutOfBoundsException.
            return nullFireRange(type[value].toUByte())
        }

        @JvmStatic
        fun buildClosedPathNodes(
            pathBuilder: PathBuilder,
            sourceX: Float,
            targetX: Float,
            targetY: Float,
            pathTo: Float
        ): List<PathNode> {
            // Appends to the caller's builder: an absolute line to (sourceX, targetX), then
            // relative steps of targetY across and pathTo down, then a close back to the subpath
            // start. The returned list holds every node in the builder, including any added before
            // this call.
            return pathBuilder.apply {
                lineTo(sourceX, targetX)
                horizontalLineToRelative(targetY)
                verticalLineToRelative(pathTo)
                close()
            }.nodes
        }

        @JvmStatic
        fun rememberCoroutineScope(
            compositionScopedCoroutineScopeCanceller: CompositionScopedCoroutineScopeCanceller,
            composer: Composer,
            key: Int
        ): CoroutineScope {
            // The scope is read before the groups change. The composer must already have a
            // replaceable group open; that group is ended and a new one keyed by key is opened,
            // which the caller must end.
            val coroutineScope = compositionScopedCoroutineScopeCanceller.coroutineScope
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(key)
            return coroutineScope
        }

        @JvmStatic
        fun buildZigzagPath(
            zigzagBuilder: PathBuilder,
            horizontalX: Float,
            verticalY: Float,
            curveDx: Float,
            curveDy: Float
        ) {
            // horizontalX is used as a vertical offset and verticalY as a horizontal one, while
            // curveDx and curveDy are an absolute y and then an absolute x. From (0, 0) with (5,
            // 10, 20, 30) the result is v5 h10 V20 H30, ending at (30, 20).
            zigzagBuilder.apply {
                verticalLineToRelative(horizontalX)
                horizontalLineToRelative(verticalY)
                verticalLineTo(curveDx)
                horizontalLineTo(curveDy)
            }
        }

        @JvmStatic
        fun buildClosedStepNodes(
            path: PathBuilder,
            left: Float,
            bottomX: Float,
            bottomY: Float,
            rightX: Float
        ): List<PathNode> {
            // All commands are absolute: vertical to y = left, line to (bottomX, bottomY),
            // horizontal to x = rightX, then close. Returns all nodes the builder holds.
            return path.apply {
                verticalLineTo(left)
                lineTo(bottomX, bottomY)
                horizontalLineTo(rightX)
                close()
            }.nodes
        }

        @JvmStatic
        fun buildMoveStepPath(pathBuilder: PathBuilder, fromX: Float, fromY: Float, deltaX: Float, deltaY: Float) {
            // Starts a new subpath at (fromX, fromY). From (2, 3) with deltas 4 and 5 it ends at
            // (6, 8).
            pathBuilder.apply {
                moveTo(fromX, fromY)
                horizontalLineToRelative(deltaX)
                verticalLineToRelative(deltaY)
            }
        }

        @JvmStatic
        fun buildStairPath(pathBuilder: PathBuilder, startX: Float, startY: Float, stopX: Float, stopY: Float) {
            // Two relative segments, then two absolute ones. From (1, 1) with (2, 3, 10, 20) it
            // passes (3, 1), (3, 4) and (10, 4), and ends at (10, 20).
            pathBuilder.apply {
                horizontalLineToRelative(startX)
                verticalLineToRelative(startY)
                horizontalLineTo(stopX)
                verticalLineTo(stopY)
            }
        }

        @JvmStatic
        fun buildHalfClosedPath(
            halfPathBuilder: PathBuilder,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float
        ) {
            // Closes the current subpath after one horizontal segment. It then opens a second
            // subpath at (startY, endX), which stays open after the horizontal line to x = endY.
            halfPathBuilder.apply {
                horizontalLineTo(startX)
                close()
                moveTo(startY, endX)
                horizontalLineTo(endY)
            }
        }

        @JvmStatic
        fun buildClosedDiagonalPath(
            diagonalPathBuilder: PathBuilder,
            firstMoveX: Float,
            lineDy: Float,
            diagonalDx: Float,
            diagonalDy: Float
        ) {
            // An absolute line to (firstMoveX, lineDy), a relative line by (diagonalDx,
            // diagonalDy), then close. From (0, 0) with (4, 0, 0, 3) it traces a right triangle.
            diagonalPathBuilder.apply {
                lineTo(firstMoveX, lineDy)
                lineToRelative(diagonalDx, diagonalDy)
                close()
            }
        }

        @JvmStatic
        fun buildClosedSplitPath(path: PathBuilder, verticalToY: Float, closeX: Float, closeY: Float, deltaX: Float) {
            // The relative vertical step is followed by a close that ends the first subpath. The
            // second subpath starts at (closeX, closeY), runs deltaX across and is left open.
            path.apply {
                verticalLineToRelative(verticalToY)
                close()
                moveTo(closeX, closeY)
                horizontalLineToRelative(deltaX)
            }
        }

        @JvmStatic
        fun buildStepDiagonalPath(
            diagPathBuilder: PathBuilder,
            firstX: Float,
            diagDx: Float,
            diagDy: Float,
            lastX: Float
        ) {
            // Absolute, relative, then absolute. From (0, 0) with (5, 2, 2, 10) it reaches (5, 0),
            // then (7, 2), then (10, 2).
            diagPathBuilder.apply {
                horizontalLineTo(firstX)
                lineToRelative(diagDx, diagDy)
                horizontalLineTo(lastX)
            }
        }

        @JvmStatic
        fun buildMixedClosedPath(
            pathBuilder2: PathBuilder,
            deltaX: Float,
            verticalY: Float,
            lineX: Float,
            lineY: Float
        ) {
            pathBuilder2.apply {
                // A relative horizontal step, an absolute vertical step and an absolute line, then
                // a close back to the subpath start.
                horizontalLineToRelative(deltaX)
                verticalLineTo(verticalY)
                lineTo(lineX, lineY)
                close()
            }
        }

        @JvmStatic
        fun buildAlternatePath(
            pathBuilder: PathBuilder,
            startVerticalDy: Float,
            firstHorizontalX: Float,
            secondVerticalY: Float,
            lastHorizontalDx: Float
        ) {
            pathBuilder.apply {
                // Alternates vertical and horizontal segments. Only the first and last are
                // relative offsets; the middle two are absolute coordinates.
                verticalLineToRelative(startVerticalDy)
                horizontalLineTo(firstHorizontalX)
                verticalLineTo(secondVerticalY)
                horizontalLineToRelative(lastHorizontalDx)
            }
        }
    }
}
