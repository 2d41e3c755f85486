/*
 * Groups static helpers on a companion: string builders, small integer-to-value mappings,
 * PathBuilder command sequences and a setup routine for a Compose layout node's properties. The
 * path helpers take a builder the caller owns and append commands to it in place. Some return
 * nothing, and some return the builder's nodes, so the order in which callers chain them decides
 * the final shape. Instances also serve as a Function that reads a database's maximum size and as
 * a navigation listener that returns true for any item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import android.view.MenuItem
import androidx.arch.core.util.Function
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.material.navigation.NavigationBarView
import entries.IndexedEntry
import kotlinx.coroutines.flow.noImpl
import values.EntryValue
import java.util.HashMap
import kotlin.KotlinNothingValueException

// region Compose internal helpers
class ComposeHelpers2 : Function<Any?, Any?>, NavigationBarView.OnItemSelectedListener {

    companion object {
        // Shared instances
        @JvmField
        val INSTANCE = ComposeHelpers2()

        /**
         * A second instance that behaves like INSTANCE; the class holds no state, so either can be
         * passed where a Function or listener is expected.
         */
        @JvmField
        val OTHER_INSTANCE = ComposeHelpers2()

        /**
         * Appends the five arguments in parameter order with no separators, writing Int values in
         * decimal, so ("a", 3, "b", 12, "c") gives "a3b12c"; the builder is returned so callers
         * can keep appending.
         */
        @JvmStatic
        fun buildMixedString(startYear: String, startMonth: Int, endYear: String, endMonth: Int, endDay: String): StringBuilder =
            StringBuilder().append(startYear).append(startMonth).append(endYear).append(endMonth).append(endDay)

        @JvmStatic
        fun buildStringSequence(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
            StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

        /**
         * Maps 1 to false and 2 to true; any other value, including 0, throws
         * NullPointerException, so callers must pass one of those two.
         */
        @JvmStatic
        fun parseBooleanFlag(flag: Int): Boolean =
            when (flag) {
                1 -> false
                2 -> true
                else -> throw NullPointerException()
            }

        @JvmStatic
        fun putEntryIntoMap(first: Int, second: Int, value: EntryValue, map: HashMap<Int, IndexedEntry>, key: Int) {
            // Stores a new IndexedEntry under key, replacing any entry already held for that key;
            // the previous value that put returns is discarded.
            map.put(key, IndexedEntry(first, second, value))
        }

        // Always throws; the return type only serves callers that throw the result.
        @JvmStatic
        fun throwNoImpl(): KotlinNothingValueException {
            noImpl()
        }

        @JvmStatic
        fun addLineHorizontalVertical(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            // From any current point, x=10, y=20, dx=5, dy=-3 draws an absolute line to (10, 20),
            // then to (15, 20), then to (15, 17).
            builder.apply { lineTo(x, y); horizontalLineToRelative(dx); verticalLineToRelative(dy) }
        }

        @JvmStatic
        fun addRelativeLineClosed(builder: PathBuilder, lineDx: Float, lineDy: Float, dx: Float) {
            builder.apply { lineToRelative(lineDx, lineDy); horizontalLineToRelative(dx); close() }
        }

        @JvmStatic
        fun addVerticalSteps3(builder: PathBuilder, y: Float, dx: Float, dy: Float, secondDx: Float) {
            // verticalLineTo keeps x and sets y absolutely, so from (4, 0) with y=8, dx=2, dy=3,
            // secondDx=-6 the point visits (4, 8), (6, 8), (6, 11), (0, 11).
            builder.apply { verticalLineTo(y); horizontalLineToRelative(dx); verticalLineToRelative(dy); horizontalLineToRelative(secondDx) }
        }

        @JvmStatic
        fun addLineVerticalClosed(builder: PathBuilder, lineDx: Float, lineDy: Float, y: Float) {
            builder.apply { lineToRelative(lineDx, lineDy); verticalLineTo(y); close() }
        }

        @JvmStatic
        fun buildLineClosedPath2(builder: PathBuilder, lineDx: Float, lineDy: Float, y: Float): List<PathNode> =
            builder.apply { lineToRelative(lineDx, lineDy); verticalLineTo(y); close() }.nodes

        @JvmStatic
        fun buildHorizontalClosedPath(builder: PathBuilder, dx: Float): List<PathNode> =
            builder.apply { horizontalLineToRelative(dx); close() }.nodes

        @JvmStatic
        fun createHorizontalVerticalPath(startX: Float, startY: Float, hOffset: Float, endY: Float): PathBuilder =
            PathBuilder().apply { moveTo(startX, startY); horizontalLineToRelative(hOffset); verticalLineTo(endY) }

        @JvmStatic
        fun createVerticalLinePath(startX: Float, startY: Float, vOffset: Float, endX: Float, endY: Float): PathBuilder =
            PathBuilder().apply { moveTo(startX, startY); verticalLineToRelative(vOffset); lineTo(endX, endY) }

        // Compose UI helpers
        @JvmStatic
        fun setupNodeUpdater(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            measurePolicy: MeasurePolicy,
            densityComposer: Composer,
            density: Density,
            directionComposer: Composer,
            layoutDirection: LayoutDirection,
            configurationComposer: Composer,
            viewConfiguration: ViewConfiguration,
            reusingComposer: Composer,
            updaterComposer: Composer
        ): SkippableUpdater<ComposeUiNode> {
            // Updater.set stores each value in the composition and runs the node setter only while
            // the node is being inserted or when the value differs from the stored one, so
            // unchanged properties cause no node update.
            Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(densityComposer).set(density, companion.SetDensity)
            Updater<ComposeUiNode>(directionComposer).set(layoutDirection, companion.SetLayoutDirection)
            Updater<ComposeUiNode>(configurationComposer).set(viewConfiguration, companion.SetViewConfiguration)
            reusingComposer.enableReusing()
            return SkippableUpdater(updaterComposer)
        }

        @JvmStatic
        fun addHorizontalSteps(builder: PathBuilder, x: Float, dy: Float, secondX: Float, y: Float) {
            // Only dy is relative: from (0, 0) with x=5, dy=2, secondX=1, y=9 the point visits (5,
            // 0), (5, 2), (1, 2), (1, 9).
            builder.apply { horizontalLineTo(x); verticalLineToRelative(dy); horizontalLineTo(secondX); verticalLineTo(y) }
        }

        @JvmStatic
        fun addHorizontalSteps2(builder: PathBuilder, dx: Float, y: Float, x: Float) {
            builder.apply { horizontalLineToRelative(dx); verticalLineTo(y); horizontalLineTo(x) }
        }

        @JvmStatic
        fun addRelativeClosedCurve(builder: PathBuilder, dx: Float, dy: Float, lineDx: Float, lineDy: Float) {
            builder.apply { horizontalLineToRelative(dx); verticalLineToRelative(dy); lineToRelative(lineDx, lineDy); close() }
        }

        @JvmStatic
        fun getHttpMethodName(method: Int): String =
            when (method) {
                1 -> "GET"
                2 -> "POST"
                else -> throw NullPointerException()
            }

        @JvmStatic
        fun getDpWidth(coordinates: LayoutCoordinates, density: Density): Float =
            density.run { coordinates.size.width.toDp().value }

        @JvmStatic
        fun concatThreeStrings(key: String, className: String, compositionLocalMap: String): String = key + className + compositionLocalMap

        @JvmStatic
        fun closeAndMove(builder: PathBuilder, dx: Float, moveX: Float, moveY: Float) {
            // close() returns to the subpath start, and moveTo then begins a new subpath at
            // (moveX, moveY), so later commands do not connect to the closed shape.
            builder.apply { horizontalLineToRelative(dx); close(); moveTo(moveX, moveY) }
        }

        @JvmStatic
        fun concatWithObject(key: String, value: Any?): String = key + value.toString()
    }

    /**
     * Casts the input and returns the database's maximum size in bytes as a boxed Long; a null or
     * non-database input makes the cast throw.
     */
    override fun apply(input: Any?): Any? {
        return (input as SupportSQLiteDatabase).maximumSize
    }

    /**
     * Returning true tells NavigationBarView to show the tapped item as selected; nothing else
     * happens here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }

}
// endregion
