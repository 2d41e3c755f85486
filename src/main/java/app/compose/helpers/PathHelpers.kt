/*
 * Collects more stateless helpers: PathBuilder step sequences that mix absolute and relative
 * commands, composables that emit a Spacer before a second Compose action, two Int-coded flag
 * lookups, and small collection and string utilities. Path helpers either start a new builder with
 * moveTo or extend one passed in, so call order on one builder fixes the shape.
 * addWidthSpacerAndRemember leaves a replaceable group open for its caller to end.
 */
package app.compose.helpers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import java.util.Collections
import kotlin.reflect.KClass

object PathHelpers {

    /**
     * Sets three absolute coordinates (y, x, y), then takes a relative x step c3.
     */
    @JvmStatic
    fun appendVerticalSegments(b: PathBuilder, c: Float, c1: Float, c2: Float, c3: Float) {
        b.verticalLineTo(c)
        b.horizontalLineTo(c1)
        b.verticalLineTo(c2)
        b.horizontalLineToRelative(c3)
    }

    @JvmStatic
    fun buildMoveHorizontalPath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(x, y)
        p.horizontalLineTo(dx)
        p.verticalLineToRelative(dy)
        return p
    }

    @JvmStatic
    fun buildLinePath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(x, y)
        p.lineTo(dx, dy)
        return p
    }

    /**
     * Opens the group before reading the slot, so the value read belongs to it. An empty slot
     * yields Composer.Empty, which the caller must check before storing a value.
     */
    @JvmStatic
    @Composable
    fun addWidthSpacerAndRemember(w: Float, companion: Modifier.Companion, composer: Composer, p: Int, p1: Int): Any? {
        Spacer(companion.width(Dp(w)))
        composer.startReplaceableGroup(p1)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun appendHorizontalSegments(p: PathBuilder, x: Float, y1: Float, x1: Float){
        p.horizontalLineToRelative(x)
        p.verticalLineTo(y1)
        p.horizontalLineToRelative(x1)
    }

    /**
     * Codes 1 and 2 give true, 3 and 4 give false, and any other code throws NullPointerException.
     * Combined with isOtherOptionEnabled, code 1 is true in both and code 4 is false in both.
     */
    @JvmStatic
    fun isOptionEnabled(enumType: Int): Boolean {
        return when (enumType) {
            1 -> {
                true
            }

            2 -> {
                true
            }

            3 -> {
                false
            }

            4 -> {
                false
            }

            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Codes 1 and 3 give true, 2 and 4 give false, and any other code throws NullPointerException.
     */
    @JvmStatic
    fun isOtherOptionEnabled(enumType: Int): Boolean {
        return when (enumType) {
            1 -> {
                true
            }

            2 -> {
                false
            }

            3 -> {
                true
            }

            4 -> {
                false
            }

            else -> {
                throw NullPointerException()
            }
        }
    }

    /**
     * Emits the Spacer, then looks up p1 as a string resource id.
     */
    @JvmStatic
    @Composable
    fun addHeightSpacerAndGetString(h: Float, companion: Modifier.Companion, composer: Composer, p: Int, p1: Int, composer2: Composer, p2: Int): String {
        Spacer(companion.height(Dp(h)))
        return stringResource(p1)
    }

    @JvmStatic
    fun buildVerticalPath(x: Float, y: Float, dy1: Float, dx1: Float): PathBuilder {
        val p = PathBuilder()
        p.moveTo(x, y)
        p.verticalLineTo(dy1)
        p.horizontalLineToRelative(dx1)
        return p
    }

    /**
     * Replaces any list already stored under key, dropping its entries from the map, and returns
     * the new empty list for filling.
     */
    @JvmStatic
    fun putNewList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    /**
     * Matches the exact class only, so an ArrayList checked against List::class gives false.
     */
    @JvmStatic
    fun isInstanceOfKClass(obj: Any, kClass: KClass<*>): Boolean {
        return kClass == obj::class
    }

    /**
     * For example, "a", 1 and 'b' give "a1b".
     */
    @JvmStatic
    fun concatStringIntChar(s: String, i: Int, c: Char): String {
        return s + i + c
    }

    @JvmStatic
    fun concatStrings(s: String, s1: String): String {
        return s + s1
    }

    @JvmStatic
    fun appendRelativeLineSegments(p: PathBuilder, x: Float, y1: Float, x1: Float, y2: Float) {
        p.verticalLineToRelative(x)
        p.horizontalLineToRelative(y1)
        p.lineToRelative(x1, y2)
    }

    /**
     * moveTo without a close starts a new subpath at (x1, y1), then goes to absolute x2 and then
     * to absolute y2.
     */
    @JvmStatic
    fun appendMoveAndHorizontal(p: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        p.moveTo(x1, y1)
        p.horizontalLineTo(x2)
        p.verticalLineTo(y2)
    }

    /**
     * Draws a line to absolute (x1, y1), closes, then starts a new subpath at (x2, y2).
     */
    @JvmStatic
    fun appendLineAndMove(p: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        p.lineTo(x1, y1)
        p.close()
        p.moveTo(x2, y2)
    }

    @JvmStatic
    fun closeRelativeLinePath(p: PathBuilder, dx: Float, dy: Float): List<PathNode> {
        p.lineToRelative(dx, dy)
        p.close()
        return p.nodes
    }

    /**
     * Copying first keeps later changes to p from showing through. Keys and values are still
     * shared, and writes to the result throw UnsupportedOperationException.
     */
    @JvmStatic
    fun unmodifiableCopy(p: HashMap<Any?, Any?>): Map<Any?, Any?> {
        return Collections.unmodifiableMap(HashMap(p))
    }

    /**
     * Takes a relative vertical step x1, closes, then begins a new subpath at (x2, y).
     */
    @JvmStatic
    fun appendClosedMove(p: PathBuilder, x1: Float, x2: Float, y: Float) {
        p.verticalLineToRelative(x1)
        p.close()
        p.moveTo(x2, y)
    }

    /**
     * Sets absolute y1, then absolute x1, then takes a relative vertical step dy.
     */
    @JvmStatic
    fun appendVerticalHorizontalVertical(p: PathBuilder, y1: Float, x1: Float, dy: Float) {
        p.verticalLineTo(y1)
        p.horizontalLineTo(x1)
        p.verticalLineToRelative(dy)
    }

    @JvmStatic
    fun appendRelativeLine(p2: PathBuilder, c2: Float, c3: Float, c4: Float, c5: Float) {
        p2.horizontalLineToRelative(c2)
        p2.verticalLineToRelative(c3)
        p2.lineToRelative(c4, c5)
    }
}
