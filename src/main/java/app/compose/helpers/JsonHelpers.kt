/*
 * Collects stateless helpers on a singleton object: PathBuilder command sequences, integer-to-name
 * mappings, an inclusive range iterator, Fragment and layout lookups, and a Function that returns
 * a database's file path. The path helpers mutate the builder passed in. The variants that return
 * List<PathNode> hand back every node the builder holds, so anything added earlier is included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import androidx.arch.core.util.Function
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import kotlin.ranges.IntRange

object JsonHelpers : Function<Any?, Any?> {
    @JvmStatic
    fun buildRelativeClosedPath(builder: PathBuilder, dx: Float, dy: Float, x: Float): List<PathNode> =
        builder.apply { lineToRelative(dx, dy); horizontalLineTo(x); close() }.nodes

    // Always throws; the return type only serves callers that throw the result.
    @JvmStatic
    fun throwComposeError(message: String): KotlinNothingValueException {
        composeRuntimeError(message.toString())
    }

    @JvmStatic
    fun rangeIterator(left: Int, right: Int): IntIterator = IntRange(left, right).iterator()

    @JvmStatic
    fun addClosedMoveRelative(builder: PathBuilder, moveX: Float, moveY: Float, dx: Float) {
        // close() ends the current subpath first, so the new one starting at (moveX, moveY) is not
        // joined to it, and dx is measured from moveX.
        builder.apply { close(); moveTo(moveX, moveY); horizontalLineToRelative(dx) }
    }

    @JvmStatic
    fun addLineAndSteps(builder: PathBuilder, x: Float, y: Float, endX: Float, dy: Float) {
        // Only dy is relative: (x=1, y=1, endX=6, dy=4) visits (1, 1), (6, 1), (6, 5).
        builder.apply { lineTo(x, y); horizontalLineTo(endX); verticalLineToRelative(dy) }
    }

    @JvmStatic
    fun buildVerticalLineClosedPath(builder: PathBuilder, y: Float, lineX: Float, lineY: Float): List<PathNode> =
        builder.apply { verticalLineTo(y); lineTo(lineX, lineY); close() }.nodes

    @JvmStatic
    fun getJsonTokenName(token: Int): String =
        when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }

    @JvmStatic
    fun buildClosedStepsAbsolute(builder: PathBuilder, x: Float, y: Float, dx: Float, endY: Float): List<PathNode> =
        builder.apply { horizontalLineTo(x); verticalLineTo(y); horizontalLineToRelative(dx); verticalLineTo(endY); close() }.nodes

    @JvmStatic
    fun buildClosedRelativePath2(builder: PathBuilder, dy: Float, dx: Float, x: Float, y: Float): List<PathNode> =
        builder.apply { verticalLineToRelative(dy); horizontalLineToRelative(dx); lineTo(x, y).close() }.nodes

    @JvmStatic
    fun addClosedMoveSteps(builder: PathBuilder, moveX: Float, moveY: Float, dy: Float, x: Float) {
        builder.apply { close(); moveTo(moveX, moveY); verticalLineToRelative(dy); horizontalLineTo(x) }
    }

    @JvmStatic
    fun buildLineClosedPath(builder: PathBuilder, x: Float, y: Float, dy: Float): List<PathNode> =
        builder.apply { lineTo(x, y); verticalLineToRelative(dy); close() }.nodes

    @JvmStatic
    fun addClosedMoveVertical(builder: PathBuilder, dy: Float, moveX: Float, moveY: Float, secondDy: Float) {
        builder.apply { verticalLineToRelative(dy); close(); moveTo(moveX, moveY); verticalLineToRelative(secondDy) }
    }

    @JvmStatic
    fun addMoveAndSteps(builder: PathBuilder, moveX: Float, moveY: Float, dx: Float, y: Float) {
        builder.apply { moveTo(moveX, moveY); horizontalLineToRelative(dx); verticalLineTo(y) }
    }

    @JvmStatic
    fun addVerticalSteps2(builder: PathBuilder, dy: Float, x: Float, lineDx: Float, lineDy: Float) {
        builder.apply { verticalLineToRelative(dy); horizontalLineTo(x); lineToRelative(lineDx, lineDy) }
    }

    @JvmStatic
    fun addVerticalLineSteps(builder: PathBuilder, dy: Float, lineX: Float, lineY: Float, x: Float) {
        builder.apply { verticalLineToRelative(dy); lineTo(lineX, lineY); horizontalLineTo(x) }
    }

    @JvmStatic
    fun getDefaultViewModelFactory2(fragment: Fragment, factoryExpression: String): ViewModelProvider.Factory {
        // requireActivity() throws IllegalStateException when the fragment is not attached; the
        // factory returned is the activity's default one, not the fragment's.
        val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        // A null factory fails here with a message that uses factoryExpression.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, factoryExpression)
        return defaultViewModelProviderFactory
    }

    @JvmStatic
    fun createCurvePath(startX: Float, startY: Float, hOffset: Float, curveDx: Float, curveDy: Float): PathBuilder =
        PathBuilder().apply { moveTo(startX, startY); horizontalLineTo(hOffset); lineTo(curveDx.toFloat(), curveDy) }

    @JvmStatic
    fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)

    override fun apply(input: Any?): Any? {
        return (input as SupportSQLiteDatabase).path
    }

    @JvmStatic
    fun getStatusName(code: Int): String =
        when (code) {
            1 -> "OK"
            2 -> "BAD_CONFIG"
            else -> "null"
        }

    @JvmStatic
    fun mapToBooleanToken(token: Int): Int =
        when (token) {
            1 -> 1
            2 -> 2
            else -> throw NullPointerException()
        }

    @JvmStatic
    fun getDpFromRootX(coordinates: LayoutCoordinates, density: Density): Float =
        density.run { coordinates.positionInRoot().x.toDp().value }

    @JvmStatic
    fun offsetIntOffsetY(offset: IntOffset, dy: Int, x: Int): IntOffset =
        IntOffset(x, offset.y + dy)

}
