/*
 * Acts as a Firebase component factory and also holds standalone helpers. These cover float and
 * Int arithmetic, PathBuilder step sequences, Compose modifier builders driven by a default
 * bitmask, null-checking navigation factories and an Int-to-suffix lookup. create delegates to the
 * first component listed by a fresh FirebaseDynamicLinkRegistrar. The other methods share no
 * state, and the modifier helpers open a replaceable group on the composer that the caller must
 * end.
 */
package app.compose.helpers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.encoders.ObjectEncoder
import com.squareup.moshi.JsonReader
import app.di.ActionGlobalWebViewFragment
import kotlin.jvm.internal.Intrinsics
import kotlin.ranges.IntRange

object DynamicLinkComponent : ComponentFactory<Any?> {
    /**
     * Builds a new registrar on every call and hands the container to the factory of its first
     * listed component. An empty list throws IndexOutOfBoundsException.
     */
    override fun create(container: ComponentContainer): Any? {
        return FirebaseDynamicLinkRegistrar().components[0].factory.create(container)
    }

    /**
     * For example, frequency 2, x 3, phase 1 and factor 0.5 give (6 + 1) * 0.5 = 3.5.
     */
    @JvmStatic
    fun computeAffine(frequency: Float, x: Float, phase: Float, factor: Float): Float {
        return (frequency * x + phase) * factor
    }

    /**
     * Returns a new map on each call, holding only the one class-to-encoder entry.
     */
    @JvmStatic
    fun createClassMap(type: Class<*>, adapter: ObjectEncoder<*>): HashMap<Class<*>, ObjectEncoder<*>> {
        val map = HashMap<Class<*>, ObjectEncoder<*>>()
        map[type] = adapter
        return map
    }

    /**
     * The x steps are relative, the first y step is relative and the last is absolute, and then
     * the subpath is closed.
     */
    @JvmStatic
    fun appendClosedRelativeZigzag(p: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float){
        p.horizontalLineToRelative(x1)
        p.verticalLineToRelative(y1)
        p.horizontalLineToRelative(x2)
        p.verticalLineTo(y2)
        p.close()
    }

    /**
     * Range 0..9 with s = 1 returns 10. An empty range such as 5..4 still uses its endInclusive of
     * 4, and overflow wraps.
     */
    @JvmStatic
    fun addEndInclusive(range: IntRange, s: Int): Int {
        return range.endInclusive + s
    }

    /**
     * Reinterprets value's bits as an unsigned Color, then mixes the Color's hash the same way
     * hashCombine does: add hash, then multiply by prime, wrapping on overflow.
     */
    @JvmStatic
    fun hashColor(value: Long, hash: Int, prime: Int): Int {
        return (Color(value.toULong()).hashCode() + hash) * prime
    }

    /**
     * Shifts x so that minX maps to offsetX, then scales: x 15, minX 10, scale 2 and offsetX 3
     * give 13.
     */
    @JvmStatic
    fun scaleOffset(x: Float, minX: Float, scale: Float, offsetX: Float): Float {
        return (x - minX) * scale + offsetX
    }

    /**
     * From (0,0) with 4, 2, -4 the points are (4,0), (4,2) and (0,2) before the close.
     */
    @JvmStatic
    fun appendRelativeClosedPath(p: PathBuilder, x1: Float, y1: Float, x2: Float){
        p.horizontalLineToRelative(x1)
        p.verticalLineToRelative(y1)
        p.horizontalLineToRelative(x2)
        p.close()
    }

    /**
     * Only vl1 is relative; hl2, vl3 and hl4 are absolute coordinates.
     */
    @JvmStatic
    fun appendAlternatingSegments(p: PathBuilder, vl1: Float, hl2: Float, vl3: Float, hl4: Float){
        p.verticalLineToRelative(vl1)
        p.horizontalLineTo(hl2)
        p.verticalLineTo(vl3)
        p.horizontalLineTo(hl4)
    }

    /**
     * Checks the eight value/name pairs in order and throws on the first null. The action is built
     * from webUrl and label only.
     */
    @JvmStatic
    fun createWebViewFragmentDirections(
        value1: String?,
        name1: String,
        value2: String?,
        name2: String,
        value3: String?,
        name3: String,
        value4: String?,
        name4: String,
        value5: String?,
        name5: String,
        value6: String?,
        name6: String,
        value7: String?,
        name7: String,
        value8: String?,
        name8: String,
        webUrl: String,
        label: String
    ): ActionGlobalWebViewFragment {
        Intrinsics.checkNotNullParameter(value1, name1)
        Intrinsics.checkNotNullParameter(value2, name2)
        Intrinsics.checkNotNullParameter(value3, name3)
        Intrinsics.checkNotNullParameter(value4, name4)
        Intrinsics.checkNotNullParameter(value5, name5)
        Intrinsics.checkNotNullParameter(value6, name6)
        Intrinsics.checkNotNullParameter(value7, name7)
        Intrinsics.checkNotNullParameter(value8, name8)
        return ActionGlobalWebViewFragment(
            webUrl,
            label
        )
    }

    /**
     * Maps label codes 1 to 6 to fixed suffixes; any other value throws NullPointerException.
     */
    @JvmStatic
    fun getLabelSuffix(label: Int): String {
        return when (label) {
            1 -> {
                "_as"
            }

            2 -> {
                "_astui"
            }

            3 -> {
                "_astfd"
            }

            4 -> {
                "_asti"
            }

            5 -> {
                "_fs"
            }

            6 -> {
                "_bs"
            }

            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Null-checks the reader, then consumes the start of a JSON object, which fails if the next
     * token is not one. The passed-in result comes back unchanged and is never null, and the
     * caller must read the object's members and end it.
     */
    @JvmStatic
    fun invokeAndReturn(c: JsonReader?, deserializationMethodName: String, deserializationResult: Int): Int? {
        Intrinsics.checkNotNullParameter(c, deserializationMethodName)
        val i = deserializationResult
        c!!.beginObject()
        return i
    }

    /**
     * With p = 1 the minimum is unspecified and maxWidth applies; p = 3 leaves both bounds
     * unspecified. The group keyed by p1 is opened after the modifier is built and stays open.
     */
    @JvmStatic
    fun applyWidthIn(maxWidth: Float, m: Modifier.Companion, minWidth: Float, p: Int, n: Any?, composer: Composer, p1: Int): Modifier {
        // each set bit in the default mask p leaves that bound unspecified
        val m2 = m.widthIn(
            if ((p and 1) != 0) Dp.Unspecified else Dp(minWidth),
            if ((p and 2) != 0) Dp.Unspecified else Dp(maxWidth)
        )
        composer.startReplaceableGroup(p1)
        return m2
    }

    /**
     * After a relative horizontal step dx from (x, y), the last segment goes to the absolute point
     * (dy1, dy2).
     */
    @JvmStatic
    fun buildRelativeLinePath(x: Float, y: Float, dx: Float, dy1: Float, dy2: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(x, y)
        p.horizontalLineToRelative(dx)
        p.lineTo(dy1, dy2)
        return p
    }

    /**
     * With p = 2 the vertical padding is zero and the horizontal padding keeps its value. The
     * opened group is left for the caller to end.
     */
    @JvmStatic
    fun applyPadding(horizontal: Float, modifier: Modifier, vertical: Float, p: Int, n: Any?, composer: Composer, p1: Int): Modifier {
        // each set bit in the default mask p falls back to zero padding
        val m2 = modifier.padding(
            horizontal = if ((p and 1) != 0) Dp(0f) else Dp(horizontal),
            vertical = if ((p and 2) != 0) Dp(0f) else Dp(vertical)
        )
        composer.startReplaceableGroup(p1)
        return m2
    }

    /**
     * Sets an absolute y = x1, takes a relative horizontal step x2, then closes and returns every
     * node in the builder.
     */
    @JvmStatic
    fun buildClosedPath(
        p: PathBuilder,
        x1: Float,
        x2: Float
    ): List<PathNode> {
        p.verticalLineTo(x1)
        p.horizontalLineToRelative(x2)
        p.close()
        return p.nodes
    }

    /**
     * Takes the same steps as appendClosedRelativeZigzag but does not close.
     */
    @JvmStatic
    fun appendRelativeZigzag(p2: PathBuilder, c2: Float, c3: Float, c4: Float, c5: Float) {
        p2.horizontalLineToRelative(c2)
        p2.verticalLineToRelative(c3)
        p2.horizontalLineToRelative(c4)
        p2.verticalLineTo(c5)
    }

    /**
     * Draws a relative line by (x1, y1), then goes to absolute x2 and then to absolute y2.
     */
    @JvmStatic
    fun appendLineAndVertical(p: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        p.lineToRelative(x1, y1)
        p.horizontalLineTo(x2)
        p.verticalLineTo(y2)
    }

    /**
     * x sets a relative vertical step, (y1, y2) a relative diagonal, and x1 an absolute y.
     */
    @JvmStatic
    fun appendLineSegments(
        p: PathBuilder,
        x: Float,
        y1: Float,
        y2: Float,
        x1: Float
    ) {
        p.verticalLineToRelative(x)
        p.lineToRelative(y1, y2)
        p.verticalLineTo(x1)
    }

    /**
     * dx and dy are absolute targets: the path runs from (x, y) to (dx, y) and then to (dx, dy).
     */
    @JvmStatic
    fun buildHorizontalPath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(x, y)
        p.horizontalLineTo(dx)
        p.verticalLineTo(dy)
        return p
    }

    /**
     * Takes the same steps as appendClosedRelativeZigzag and also returns the builder's full node
     * list.
     */
    @JvmStatic
    fun buildClosedPathNodes(
        p: PathBuilder,
        x: Float,
        y1: Float,
        y2: Float,
        y3: Float
    ): List<PathNode> {
        p.horizontalLineToRelative(x)
        p.verticalLineToRelative(y1)
        p.horizontalLineToRelative(y2)
        p.verticalLineTo(y3)
        p.close()
        return p.nodes
    }

    /**
     * x moves by c2 and then to absolute c4, while y goes to absolute c3 and then moves by c5.
     */
    @JvmStatic
    fun appendMixedSegments(p2: PathBuilder, c2: Float, c3: Float, c4: Float, c5: Float) {
        p2.horizontalLineToRelative(c2)
        p2.verticalLineTo(c3)
        p2.horizontalLineTo(c4)
        p2.verticalLineToRelative(c5)
    }

    /**
     * Closing first ends the current subpath, so moveTo starts a new one at (x1, x2) and the line
     * ends at absolute (x3, y1).
     */
    @JvmStatic
    fun appendMoveAndLine(p: PathBuilder, x1: Float, x2: Float, x3: Float, y1: Float) {
        p.close()
        p.moveTo(x1, x2)
        p.lineTo(x3, y1)
    }
}
