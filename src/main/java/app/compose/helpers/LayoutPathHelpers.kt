// columnMeasurePolicy is published for inlined use only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Intrinsics

object LayoutPathHelpers {

    /**
     * From (0,0) with 2, 3, 2, 0 the points are (0,2), (3,2), (3,4) and (0,4) before the close.
     */
    @JvmStatic
    fun appendVerticalClosedPath(p: PathBuilder, x: Float, x1: Float, x2: Float, x3: Float) {
        p.verticalLineToRelative(x)
        p.horizontalLineToRelative(x1)
        p.verticalLineToRelative(x2)
        p.horizontalLineTo(x3)
        p.close()
    }

    /**
     * Draws one absolute line to (x, y1), then closes and returns all nodes, including earlier
     * ones.
     */
    @JvmStatic
    fun buildLinePath(
        p: PathBuilder,
        x: Float,
        y1: Float
    ): List<PathNode> {
        p.lineTo(x, y1)
        p.close()
        return p.nodes
    }

    /**
     * Each relative line starts from the end of the previous one before the close.
     */
    @JvmStatic
    fun buildRelativeLinePath(
        p2: PathBuilder,
        c2: Float,
        c3: Float,
        c4: Float,
        c5: Float
    ): List<PathNode> {
        p2.lineToRelative(c2, c3)
        p2.lineToRelative(c4, c5)
        p2.close()
        return p2.nodes
    }

    /**
     * Closes, starts a new subpath at (x1, x2), and draws a line offset by (x3, y1) from it.
     */
    @JvmStatic
    fun appendMoveRelativeLine(p: PathBuilder, x1: Float, x2: Float, x3: Float, y1: Float) {
        p.close()
        p.moveTo(x1, x2)
        p.lineToRelative(x3, y1)
    }

    /**
     * The Int sum wraps on overflow.
     */
    @JvmStatic
    fun sumInts(a: Int, b: Int, c: Int, d: Int): Int {
        return a + b + c + d
    }

    /**
     * Always uses the top vertical arrangement, whichever Arrangement is passed. The group keyed
     * by p1 is opened after the policy is computed and stays open.
     */
    @JvmStatic
    @Composable
    fun createColumnPolicy(arrangement: Arrangement, horizontal: Alignment.Horizontal, h: Composer, p: Int, p1: Int): MeasurePolicy {
        val h2 = columnMeasurePolicy(arrangement.Top, horizontal)
        h.startReplaceableGroup(p1)
        return h2
    }

    @JvmStatic
    fun appendRelativeLineClosed(p: PathBuilder, x1: Float, x2: Float, x3: Float) {
        p.verticalLineToRelative(x1)
        p.lineToRelative(x2, x3)
        p.close()
    }

    /**
     * Starts a new builder at (p1, p2), draws a relative line by (p3, p4), then goes to absolute x
     * = p5.
     */
    @JvmStatic
    fun buildLineThenHorizontal(p1: Float, p2: Float, p3: Float, p4: Float, p5: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(p1, p2)
        p.lineToRelative(p3, p4)
        p.horizontalLineTo(p5)
        return p
    }

    /**
     * x and x1 are absolute, and only y is relative.
     */
    @JvmStatic
    fun appendHorizontalVerticalStep(p: PathBuilder, x: Float, y: Float, x1: Float) {
        p.horizontalLineTo(x)
        p.verticalLineToRelative(y)
        p.horizontalLineTo(x1)
    }

    @JvmStatic
    fun buildDiagonalPath(x: Float, y: Float, dx: Float, dy: Float, dy2: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(x, y)
        p.lineToRelative(dx, dy)
        p.verticalLineToRelative(dy2)
        return p
    }

    /**
     * Closes, moves to (x1, x2), then draws to absolute y.
     */
    @JvmStatic
    fun appendMoveVertical(p: PathBuilder, x1: Float, x2: Float, y: Float) {
        p.close()
        p.moveTo(x1, x2)
        p.verticalLineTo(y)
    }

    /**
     * Takes two relative steps, then draws an absolute line to (x1, x2) and closes.
     */
    @JvmStatic
    fun appendVerticalLineClosed(p: PathBuilder, x: Float, y: Float, x1: Float, x2: Float) {
        p.verticalLineToRelative(x)
        p.horizontalLineToRelative(y)
        p.lineTo(x1, x2)
        p.close()
    }

    /**
     * Throws on a null iterable or a null function, each with its own message. function is only
     * checked, and the iterator comes from iterable.
     */
    @JvmStatic
    fun createIterator(
        iterable: Iterable<*>?,
        methodName: String,
        function: Function1<*, *>?,
        methodName2: String
    ): Iterator<*> {
        Intrinsics.checkNotNullParameter(iterable, methodName)
        Intrinsics.checkNotNullParameter(function, methodName2)
        return iterable!!.iterator()
    }

    /**
     * Takes the same steps as DynamicLinkComponent.appendLineSegments, then closes and returns all
     * nodes.
     */
    @JvmStatic
    fun appendClosedLineNodes(
        p: PathBuilder,
        x: Float,
        y1: Float,
        y2: Float,
        x1: Float
    ): List<PathNode> {
        p.verticalLineToRelative(x)
        p.lineToRelative(y1, y2)
        p.verticalLineTo(x1)
        p.close()
        return p.nodes
    }

    /**
     * Alternates absolute and relative steps: absolute x1, relative x2 and x3, then absolute x4.
     */
    @JvmStatic
    fun appendHorizontalVertical(p: PathBuilder, x1: Float, x2: Float, x3: Float, x4: Float) {
        p.horizontalLineTo(x1)
        p.verticalLineToRelative(x2)
        p.horizontalLineToRelative(x3)
        p.verticalLineTo(x4)
    }

    /**
     * The Spacer is emitted before the modifier is built. With p2 = 0 and spacePercentage 0.5 the
     * width is half; with p2 = 1 it is full.
     */
    @JvmStatic
    @Composable
    fun addSpacerAndFillWidth(h: Float, companion: Modifier.Companion, h2: Composer, p: Int, companion2: Modifier.Companion, spacePercentage: Float, p2: Int, n: Any?): Modifier {
        Spacer(companion.height(Dp(h)))
        // bit 0 of the default mask p selects the full width fraction
        return companion2.fillMaxWidth(if ((p2 and 1) != 0) 1f else spacePercentage)
    }

    /**
     * Writes the flag into valueElementSequence but returns inspectorInfo.properties, which need
     * not be the sequence written.
     */
    @JvmStatic
    fun setBooleanProperty(
        value: Boolean,
        valueElementSequence: ValueElementSequence,
        propertyName: String,
        inspectorInfo: InspectorInfo
    ): ValueElementSequence {
        valueElementSequence[propertyName] = value
        return inspectorInfo.properties
    }
}
