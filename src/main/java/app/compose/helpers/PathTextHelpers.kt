// Measurer is published for inlined use only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.Measurer
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import com.google.android.datatransport.Transformer
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import java.nio.charset.Charset
import kotlin.sequences.Sequence
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Acts as a component factory that delegates to TransportRegistrar's first registered component.
 * It also acts as a transport transformer that turns a Crashlytics report into UTF-8 JSON bytes.
 * Its companion adds Compose helpers that emit a spacer, remember a ConstraintLayout Measurer and
 * end composer groups, along with string-building helpers and PathBuilder helpers. The path
 * helpers that extend an existing builder draw from its current point and return either nothing or
 * the builder's full node list. endGroups ends groups the caller must already have open, and
 * rememberMeasurer writes the composer's remembered slot directly.
 */
class PathTextHelpers : ComponentFactory<Any?>, Transformer<Any?, ByteArray> {
    override fun create(container: ComponentContainer): Any? {
        // A new TransportRegistrar is made on each call, and the factory of its first listed
        // component builds the result. An empty list would throw.
        return TransportRegistrar().components[0].factory.create(container)
    }

    override fun apply(t: Any?): ByteArray {
        // t must be a CrashlyticsReport; anything else throws ClassCastException. The text is
        // encoded as UTF-8.
        return CrashlyticsReportJsonTransform().reportToJson(t as CrashlyticsReport).toByteArray(Charset.forName("UTF-8"))
    }

    companion object {
        @JvmField
        val primaryInstance = PathTextHelpers()

        @JvmField
        val secondaryInstance = PathTextHelpers()

        @JvmStatic
        fun buildSlantPath(
            downloadData: Float,
            subscriptionId: Float,
            uploadId: Float,
            bottomLineY: Float,
            endDy: Float
        ): PathBuilder {
            return PathBuilder().apply {
                // Starts a new builder at (downloadData, subscriptionId), lines to (uploadId,
                // bottomLineY), then steps endDy vertically. (0, 0, 3, 4, 2) ends at (3, 6).
                moveTo(downloadData, subscriptionId)
                lineTo(uploadId, bottomLineY)
                verticalLineToRelative(endDy)
            }
        }

        @Composable
        @JvmStatic
        fun createSpacerTextStyle(topHeaderHeight: Float, modifier: Modifier.Companion): TextStyle {
            // Emits the spacer into the current composition as a side effect, sized as raw dp (16f
            // becomes 16.dp). It then returns the theme's h4 style, which does not depend on the
            // height.
            Spacer(
                modifier.height(
                    Dp(topHeaderHeight)
                )
            )
            return typography.h4
        }

        @JvmStatic
        @OptIn(InternalComposeApi::class)
        fun rememberMeasurer(composer: Composer): Measurer {
            // Each call makes a fresh Measurer and overwrites the remembered slot. Call it only
            // where the slot holds nothing yet. The composition's density sizes it.
            val measurer = Measurer(composer.consume(LocalDensity))
            composer.updateRememberedValue(measurer)
            return measurer
        }

        @JvmStatic
        fun appendCharAndGet(
            exceptional: StringBuilder,
            c: Int,
            line: Char
        ): String {
            // c is an Int, so it is appended as decimal digits: 65 gives "65", not 'A'.
            return exceptional.append(c).append(line).toString()
        }

        @JvmStatic
        fun buildStringFrom(exceptional: String?, char: Int, line: String?): StringBuilder {
            // Starts a new builder. Null strings are appended as "null" and char is appended as
            // digits, so ("x", 7, null) yields "x7null".
            return StringBuilder().append(exceptional).append(char).append(line)
        }

        @JvmStatic
        fun iteratorOf(sequence: Sequence<*>, nullFireRange: (Any?) -> Any?): Iterator<*> {
            return sequence.iterator()
        }

        @JvmStatic
        fun buildTriangleNodes(
            pathBuilder: PathBuilder,
            advance: Float,
            verticalY: Float
        ): List<PathNode> {
            // A relative horizontal step, an absolute vertical step, then close. From (0, 0) with
            // (4, 3) it outlines a right triangle.
            return pathBuilder.apply {
                horizontalLineToRelative(advance)
                verticalLineTo(verticalY)
                close()
            }.nodes
        }

        @JvmStatic
        fun buildLineNodes(
            pathBuilder: PathBuilder,
            advance: Float,
            lineY: Float,
            verticalY: Float
        ): List<PathNode> {
            return pathBuilder.apply {
                // advance is used as an absolute x. Returns all nodes the builder holds.
                lineTo(advance, lineY)
                verticalLineTo(verticalY)
                close()
            }.nodes
        }

        @JvmStatic
        fun buildCurveNodes(path: PathBuilder, advance: Float, reflectiveX: Float, reflectiveY: Float, endY: Float): List<PathNode> {
            return path.apply {
                // Draws a smooth cubic whose first control point mirrors the previous curve's
                // second control point about the current point; with no preceding curve, that
                // control point is the current point itself. advance and reflectiveX give the
                // second control point, and reflectiveY and endY give the end point.
                reflectiveCurveTo(advance, reflectiveX, reflectiveY, endY)
                close()
            }.nodes
        }

        @JvmStatic
        fun createRecord(
            checkedFirst: String, checkedSecond: String, checkedThird: String,
            checkedFourth: String, checkedFifth: String, checkedSixth: String,
            firstValue: String?, secondValue: String, thirdValue: String
        ): ActionGlobalDeeplinkEmailVerificationFragment2 {
            // A null firstValue fails here: the action takes a non-null email.
            return ActionGlobalDeeplinkEmailVerificationFragment2(firstValue!!, secondValue, thirdValue)
        }

        @JvmStatic
        fun endGroups(composer: Composer) {
            // Ends three groups, the node, then two more groups; each end must match an open start
            // in reverse order. This is one more leading group than endGroupsAndNode ends.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        @JvmStatic
        fun buildClosedZigzagPath(
            pathBuilder: PathBuilder,
            verticalDy: Float,
            adjustY: Float,
            desiredY: Float
        ) {
            pathBuilder.apply {
                // An absolute y, x and y, then close. adjustY is an x coordinate.
                verticalLineTo(verticalDy)
                horizontalLineTo(adjustY)
                verticalLineTo(desiredY)
                close()
            }
        }

        @JvmStatic
        fun buildVerticalClosedPath(
            pathBuilder: PathBuilder,
            verticalY: Float,
            moveX: Float,
            moveY: Float,
            deltaY: Float
        ) {
            pathBuilder.apply {
                // Closes the first subpath after one absolute vertical step. It then begins an
                // open subpath at (moveX, moveY) that steps deltaY vertically.
                verticalLineTo(verticalY)
                close()
                moveTo(moveX, moveY)
                verticalLineToRelative(deltaY)
            }
        }

        @JvmStatic
        fun buildBlockPath(
            pathBuilder: PathBuilder,
            minY: Float,
            maxY: Float,
            minX: Float,
            maxX: Float
        ) {
            pathBuilder.apply {
                // All four steps are relative, in vertical, horizontal, vertical, horizontal
                // order: minY and minX are y offsets, maxY and maxX are x offsets. From (0, 0)
                // with (1, 2, 3, 4) it ends at (6, 4).
                verticalLineToRelative(minY)
                horizontalLineToRelative(maxY)
                verticalLineToRelative(minX)
                horizontalLineToRelative(maxX)
            }
        }

        @JvmStatic
        fun buildLineStepPath(
            pathBuilder: PathBuilder,
            lineX: Float,
            lineY: Float,
            verticalY: Float,
            startY: Float
        ) {
            pathBuilder.apply {
                // An absolute line, then an absolute y and an absolute x; startY is the final x
                // coordinate.
                lineTo(lineX, lineY)
                verticalLineTo(verticalY)
                horizontalLineTo(startY)
            }
        }

        @JvmStatic
        fun buildCloseMovePath(
            pathBuilder: PathBuilder,
            jSplitLen: Float,
            jSplitCounter: Float,
            targetPos: Float,
            deltaX: Float
        ) {
            pathBuilder.apply {
                // Closes the subpath already in progress first. It then starts an open subpath at
                // (jSplitLen, jSplitCounter) with an absolute vertical step and a relative
                // horizontal step.
                close()
                moveTo(jSplitLen, jSplitCounter)
                verticalLineTo(targetPos)
                horizontalLineToRelative(deltaX)
            }
        }

        @JvmStatic
        fun buildHorizontalStepPath(
            pathBuilder2: PathBuilder,
            x: Float,
            currentHapticFeedback: Float,
            bottomEdge: Float,
            endX: Float
        ) {
            pathBuilder2.apply {
                // A relative x, an absolute line to (currentHapticFeedback, bottomEdge), then an
                // absolute x = endX.
                horizontalLineToRelative(x)
                lineTo(currentHapticFeedback, bottomEdge)
                horizontalLineTo(endX)
            }
        }

        @JvmStatic
        fun buildVerticalDiagonalPath(
            firstHorizontalX: PathBuilder,
            startX: Float,
            startY: Float,
            diagonalX: Float,
            diagonalY: Float
        ) {
            firstHorizontalX.apply {
                // From (1, 1) with (2, 5, 3, -4): h2 reaches (3, 1), V5 reaches (3, 5), and the
                // relative line reaches (6, 1).
                horizontalLineToRelative(startX)
                verticalLineTo(startY)
                lineToRelative(diagonalX, diagonalY)
            }
        }

        @JvmStatic
        fun buildClosedSlantPath(father: PathBuilder, argX: Float, quadSlant: Float, argDy: Float, columnOffsetDx: Float) {
            father.apply {
                // quadSlant is the line's absolute y. The vertical and horizontal steps after the
                // line are relative, followed by a close.
                lineTo(argX, quadSlant)
                verticalLineToRelative(argDy)
                horizontalLineToRelative(columnOffsetDx)
                close()
            }
        }
    }
}
