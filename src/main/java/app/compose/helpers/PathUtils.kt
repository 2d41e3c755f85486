/*
 * Provides an object of small path, string and Compose helpers, plus PathBuilder extension
 * functions that append command sequences to their receiver. Factory helpers start a new builder
 * with moveTo and return it unfinished. The extensions add lines to the receiver, and those that
 * call close() end the subpath back at its start. The name lookups map small integers to fixed
 * strings and return the text "null" for unmapped values.
 */
package app.compose.helpers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics

/**
 * Utility functions for path/layout operations.
 * These helpers reduce boilerplate in path drawing operations.
 */
object PathUtils {

    /**
     * Creates a path builder starting at (x, y) with horizontal line.
     */
    @JvmStatic
    fun createHorizontalPath(startX: Float, startY: Float, horizontalOffset: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            // For example, (1, 2, 5) leaves the current point at (6, 2) after a single segment.
            horizontalLineToRelative(horizontalOffset)
        }
    }

    /**
     * Creates a path builder starting at (x, y) with horizontal and diagonal line.
     */
    @JvmStatic
    fun createLinePath(startX: Float, startY: Float, horizontalOffset: Float, lineDx: Float, lineDy: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineToRelative(horizontalOffset)
            // (0, 0, 4, 1, 1) visits (4, 0), then (5, 1).
            lineToRelative(lineDx, lineDy)
        }
    }

    /**
     * Checks the back stack entry and its view model store against the given expression texts.
     */
    @JvmStatic
    fun getViewModelStore(entry: NavBackStackEntry?, entryExpression: String, storeExpression: String): ViewModelStore {
        // The expression check runs before the !!, so a null entry fails with a message that uses
        // entryExpression instead of a bare NullPointerException.
        Intrinsics.checkNotNullExpressionValue(entry, entryExpression)
        val viewModelStore = entry!!.viewModelStore
        Intrinsics.checkNotNullExpressionValue(viewModelStore, storeExpression)
        return viewModelStore
    }

    /**
     * Opens a replaceable group and reads the current density.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun consumeLocalDensity(composer: Composer, key: Int): Any? {
        // The caller must end this group; the density comes back as Any?, so callers cast it to
        // Density.
        composer.startReplaceableGroup(key)
        return composer.consume(LocalDensity)
    }

    @JvmStatic
    fun invokeOnCharAt(sequence: CharSequence, index: Int, function: (Char) -> Any?): Any? {
        // An index outside 0 until length throws IndexOutOfBoundsException before function runs.
        return function(sequence[index])
    }

    @JvmStatic
    fun concatInt(text: String, value: Int): String {
        // ("n", 5) gives "n5".
        return text + value
    }

    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, text: String, c: Char): String {
        // Mutates the caller's builder and returns all of its text, not just the part added here.
        builder.append(text)
        builder.append(c)
        return builder.toString()
    }

    /**
     * Spacer with the given width in dp.
     */
    @Composable
    @JvmStatic
    fun WidthSpacer(width: Float, modifier: Modifier.Companion) {
        // Starts from the empty Modifier, so the spacer gets a fixed width and no height modifier.
        Spacer(modifier.width(width.dp))
    }

    /**
     * Creates a path builder starting at (x, y) with step pattern.
     */
    @JvmStatic
    fun createStepPath(startX: Float, startY: Float, hOffset: Float, vOffset: Float, closeOffset: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            // Only horizontalLineTo is absolute, so (0, 0, 5, 2, 3) visits (5, 0), (5, 2), (8, 2).
            horizontalLineTo(hOffset)
            verticalLineToRelative(vOffset)
            horizontalLineToRelative(closeOffset)
        }
    }

    @JvmStatic
    fun hashWithOffset(text: String, offset: Int, multiplier: Int): Int {
        // Int arithmetic wraps on overflow; "a" hashes to 97, so ("a", 3, 31) gives (97 + 3) * 31
        // = 3100.
        return (text.hashCode() + offset) * multiplier
    }

    @JvmStatic
    fun getMergeModeName(mode: Int): String =
        when (mode) {
            1 -> "MERGE"
            2 -> "ADD"
            3 -> "SUBTRACT"
            4 -> "INTERSECT"
            5 -> "EXCLUDE_INTERSECTIONS"
            else -> "null"
        }

    @JvmStatic
    fun getLayerTypeName(type: Int): String =
        when (type) {
            1 -> "PRE_COMP"
            2 -> "SOLID"
            3 -> "IMAGE"
            4 -> "NULL"
            5 -> "SHAPE"
            6 -> "TEXT"
            7 -> "UNKNOWN"
            else -> "null"
        }
}

// Extension to PathBuilder for fluent usage
fun PathBuilder.addLineStepsClosed(x: Float, y: Float, dy: Float, dx: Float): List<PathNode> {
    // (x=1, y=1, dy=2, dx=3) visits (1, 1), (1, 3), (4, 3), then closes; the returned list
    // includes nodes added before this call.
    lineTo(x, y)
    verticalLineToRelative(dy)
    horizontalLineToRelative(dx)
    close()
    return nodes
}

fun PathBuilder.addClosedSteps(dx: Float, y: Float, x: Float) {
    // Only dx is relative: from (0, 0), (dx=4, y=2, x=0) visits (4, 0), (4, 2), (0, 2), then
    // closes.
    horizontalLineToRelative(dx)
    verticalLineTo(y)
    horizontalLineTo(x)
    close()
}

fun PathBuilder.addMixedSegments(firstDx: Float, firstDy: Float, x: Float, secondDy: Float) {
    // Only the third step uses an absolute x; the other three move relative to the current point.
    horizontalLineToRelative(firstDx)
    verticalLineToRelative(firstDy)
    horizontalLineTo(x)
    verticalLineToRelative(secondDy)
}

fun PathBuilder.buildClosedVerticalSteps(y: Float, dx: Float, dy: Float, x: Float): List<PathNode> {
    verticalLineTo(y)
    horizontalLineToRelative(dx)
    verticalLineToRelative(dy)
    horizontalLineTo(x)
    close()
    return nodes
}

fun PathBuilder.addVerticalMixedSteps(firstDy: Float, x: Float, secondDy: Float, dx: Float) {
    verticalLineToRelative(firstDy)
    horizontalLineTo(x)
    verticalLineToRelative(secondDy)
    horizontalLineToRelative(dx)
}

fun PathBuilder.addRelativeLineSteps(lineDx: Float, lineDy: Float, dx: Float, dy: Float) {
    lineToRelative(lineDx, lineDy)
    horizontalLineToRelative(dx)
    verticalLineToRelative(dy)
}

fun PathBuilder.addLineSegments(dx: Float, dy: Float, horizontal: Float, vertical: Float) {
    // dx and dy are absolute coordinates here, as are horizontal and vertical.
    lineTo(dx, dy)
    horizontalLineTo(horizontal)
    verticalLineTo(vertical)
}

fun PathBuilder.addVerticalSteps(vOffset: Float, hOffset: Float, vFinal: Float, hFinal: Float) {
    // hFinal is an absolute x, while the three other values are relative offsets.
    verticalLineToRelative(vOffset)
    horizontalLineToRelative(hOffset)
    verticalLineToRelative(vFinal)
    horizontalLineTo(hFinal)
}

fun PathBuilder.addRelativeLine(dx: Float, dy: Float, vFinal: Float, hFinal: Float) {
    // vFinal is a relative offset here, while hFinal is an absolute x.
    lineToRelative(dx, dy)
    verticalLineToRelative(vFinal.toFloat())
    horizontalLineTo(hFinal)
}
