/*
 * Gathers stateless helpers for a handful of jobs: naming size codes, appending to string
 * builders, ending Compose groups and remembering colours, writing map entries, building a
 * navigation action, and creating or extending vector paths with PathBuilder. The path helpers
 * append absolute or relative commands from whatever point the builder has reached, so each result
 * depends on what the caller drew before. endGroupsAndNode and rememberUpdatedColor end groups
 * they do not open, so they must run after matching starts on the same composer.
 */
package app.compose.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import app.di.ActionGlobalWebViewFragment
import app.value.ValueEntry
import java.util.Locale

object PathSizeHelpers {
    @JvmStatic
    fun sizeConstant(value: Int): String {
        // Codes 1, 2 and 3 map to SMALL, MEDIUM and LARGE; any other code, including 0, throws
        // NullPointerException.
        return when (value) {
            1 -> "SMALL"
            2 -> "MEDIUM"
            3 -> "LARGE"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun sizeConstantOrNull(value: Int): String {
        // Same mapping, but an unknown code yields the four-letter text "null", not a null
        // reference.
        return when (value) {
            1 -> "SMALL"
            2 -> "MEDIUM"
            3 -> "LARGE"
            else -> "null"
        }
    }

    @JvmStatic
    fun lowerSizeName(value: Int): String {
        val sizeStr = sizeConstant(value)
        // Locale.ROOT keeps the lowercasing independent of the device locale. Code 2 gives
        // "medium", and unknown codes throw from sizeConstant.
        return sizeStr.lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun lengthOf(v: CharSequence, selector: (Char) -> Boolean): Int {
        return v.length
    }

    @Composable
    @JvmStatic
    fun rememberUpdatedColor(value: Long): State<Color> {
        // The long's bits are read as a packed Color value. The state object stays the same across
        // recompositions while its value tracks the latest argument. The group ended here must
        // have been opened by the caller.
        val state = rememberUpdatedState(Color(value.toULong()))
        currentComposer.endReplaceableGroup()
        return state
    }

    @JvmStatic
    fun buildStepPath(
        startX: Float,
        startY: Float,
        currentHapticFeedback: Float,
        bottomEdge: Float,
        endX: Float
    ): PathBuilder {
        // Builds a new path from (startX, startY): an absolute x, a relative y, then an absolute
        // x. (0, 0, 5, 3, 8) ends at (8, 3).
        val pathBuilder = PathBuilder()
        pathBuilder.apply {
            moveTo(startX, startY)
            horizontalLineTo(currentHapticFeedback)
            verticalLineToRelative(bottomEdge)
            horizontalLineTo(endX)
        }
        return pathBuilder
    }

    @JvmStatic
    fun appendFloatAndGet(
        exceptional: StringBuilder,
        value: Float,
        line: Char
    ): String {
        // Mutates the caller's builder and returns its whole content. A builder holding "w=" with
        // 1.5f and ';' yields "w=1.5;".
        exceptional.append(value)
        exceptional.append(line)
        return exceptional.toString()
    }

    @JvmStatic
    fun concatToBuilder(exceptional: StringBuilder, appendable: String?, to: String?): String {
        // A null string is appended as the text "null", so ("a", null) on an empty builder gives
        // "anull".
        exceptional.append(appendable)
        exceptional.append(to)
        return exceptional.toString()
    }

    @JvmStatic
    fun buildCheckNodes(closePath: PathBuilder, checkPath: Float, checkWarning: Float): List<PathNode> {
        closePath.apply {
            // An absolute vertical step, an absolute horizontal step, then close. The returned
            // list is every node the builder holds.
            verticalLineTo(checkPath)
            horizontalLineTo(checkWarning)
            close()
        }
        return closePath.nodes
    }

    @JvmStatic
    fun createPair(
        checkedFirst: String, checkedSecond: String, checkedThird: String, checkedFourth: String,
        firstValue: String, secondValue: String
    ): ActionGlobalWebViewFragment {
        // firstValue and secondValue become the action's two arguments, in that order.
        return ActionGlobalWebViewFragment(firstValue, secondValue)
    }

    @JvmStatic
    fun putEntry(
        keyString: Int,
        s: String?,
        hashMap: HashMap<String?, ValueEntry>,
        key: String?
    ) {
        // HashMap accepts a null key, and any existing entry for key is replaced by the new
        // ValueEntry.
        hashMap.put(key, ValueEntry(keyString, s))
    }

    @JvmStatic
    fun endGroupsAndNode(composer: Composer) {
        // Ends two groups, the node, then two more groups. Each end must match a start the
        // composer has open, taken in reverse order.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic
    fun buildVerticalHalfStepPath(
        horizontalStepBuilder: PathBuilder,
        verticalDy: Float,
        pathWarning: Float,
        pathStep: Float
    ) {
        horizontalStepBuilder.apply {
            // An absolute y, a relative x, then an absolute y; pathWarning is the only offset.
            verticalLineTo(verticalDy)
            horizontalLineToRelative(pathWarning)
            verticalLineTo(pathStep)
        }
    }

    @JvmStatic
    fun buildClosedMovePath(pathBuilder: PathBuilder, startX: Float, bottomEdge: Float, pathExceptionHandler: Float, pathError: Float) {
        pathBuilder.apply {
            // startX is used as an absolute y and bottomEdge as an absolute x. After the close,
            // the move to (pathExceptionHandler, pathError) starts the next subpath without
            // drawing.
            verticalLineTo(startX)
            horizontalLineTo(bottomEdge)
            close()
            moveTo(pathExceptionHandler, pathError)
        }
    }

    @JvmStatic
    fun buildHorizontalClosedPath(dEdge: PathBuilder, verticalDy: Float, deltaY: Float, endX: Float) {
        dEdge.apply {
            // verticalDy is used as an absolute x, and deltaY is the only relative step before the
            // close.
            horizontalLineTo(verticalDy)
            verticalLineToRelative(deltaY)
            horizontalLineTo(endX)
            close()
        }
    }

    @JvmStatic
    fun buildLineClosePath(
        xStartFixCurve: PathBuilder,
        dx: Float,
        lineEndWidth: Float,
        pathError: Float,
        pathException: Float
    ) {
        xStartFixCurve.apply {
            // A relative line and a close, then a move that sets where the next subpath begins.
            lineToRelative(dx, lineEndWidth)
            close()
            moveTo(pathError, pathException)
        }
    }

    @JvmStatic
    fun buildVerticalHalfPath(
        toCorner: PathBuilder,
        verticalDy: Float,
        horizontalX: Float,
        ang1: Float
    ) {
        toCorner.apply {
            // A relative y, then an absolute x and an absolute y.
            verticalLineToRelative(verticalDy)
            horizontalLineTo(horizontalX)
            verticalLineTo(ang1)
        }
    }

    @JvmStatic
    fun buildSquarePath(
        copyDiffPath: PathBuilder,
        angleNPart: Float,
        radianNPart: Float,
        angleDyPart: Float,
        radianDyPart: Float
    ) {
        copyDiffPath.apply {
            // Four absolute segments; the start point matters only as the first segment's origin.
            // From (0, 0) with (4, 4, 0, 0) they trace a square back to the start without a close.
            horizontalLineTo(angleNPart)
            verticalLineTo(radianNPart)
            horizontalLineTo(angleDyPart)
            verticalLineTo(radianDyPart)
        }
    }

    @JvmStatic
    fun buildMovePath(
        positionPath: PathBuilder,
        localAngle: Float,
        localRadius: Float,
        inputCornerX: Float,
        inputCornerY: Float
    ) {
        positionPath.apply {
            // From the new start point, inputCornerX is a vertical offset and inputCornerY a
            // horizontal one.
            moveTo(localAngle, localRadius)
            verticalLineToRelative(inputCornerX)
            horizontalLineToRelative(inputCornerY)
        }
    }

    @JvmStatic
    fun buildVerticalClosePath(pathError: PathBuilder, verticalY: Float, endHorizontalX: Float, endHorizontalY: Float, deltaX: Float) {
        pathError.apply {
            // Closes after one absolute vertical step, then begins an open subpath at
            // (endHorizontalX, endHorizontalY).
            verticalLineTo(verticalY)
            close()
            moveTo(endHorizontalX, endHorizontalY)
            horizontalLineToRelative(deltaX)
        }
    }

    @JvmStatic
    fun buildClosedLinePath2(
        halfCircleDx: PathBuilder,
        argX: Float,
        dMode: Float,
        secondX: Float,
        jSplitCounter: Float
    ) {
        halfCircleDx.apply {
            // Two absolute lines and a close. From (0, 0) with (4, 0, 0, 3) it draws a right
            // triangle.
            lineTo(argX, dMode)
            lineTo(secondX, jSplitCounter)
            close()
        }
    }

    @JvmStatic
    fun buildClosedStepPath(nodeColumn: PathBuilder, dy: Float, dx: Float, startX: Float, startY: Float) {
        nodeColumn.apply {
            // A relative y and a relative x, then an absolute y = startX and an absolute x =
            // startY, then close.
            verticalLineToRelative(dy)
            horizontalLineToRelative(dx)
            verticalLineTo(startX)
            horizontalLineTo(startY)
            close()
        }
    }
}
