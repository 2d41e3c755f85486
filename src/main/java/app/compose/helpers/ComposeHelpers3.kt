/*
 * Top-level helpers: most append move, line and close commands to a Compose PathBuilder, either to
 * a new builder they return or to one passed in, so callers chain them to draw one vector shape.
 * Three map small integer codes to and from text names, and the rest are thin wrappers over
 * Composer, Uri, Bundle, Retrofit and StringBuilder calls.
 */
@file:JvmName("ComposeHelpers3")

package app.compose.helpers

import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.Placeable
import java.util.Objects
import retrofit2.Retrofit
import usecase.AddAddressUseCase

/**
 * Integer division truncates toward zero: parentSize 100, width 40, align 2 gives 30, and align 0
 * throws ArithmeticException.
 */
fun Placeable.calculateOffset(parentSize: Int, align: Int): Int =
    (parentSize - width) / align

fun toUri(
    composer: Composer,
    key: Int,
    checkedValue: String,
    uriString: String?,
    expressionText: String?
): Uri {
    // The group is started before parsing, so it is already open if Uri.parse throws on a null
    // uriString.
    composer.startReplaceableGroup(key)
    return Uri.parse(uriString)
}

/**
 * Starts a new subpath with one absolute vertical segment and returns the builder so further
 * commands can be added.
 */
fun buildVerticalPath(
    innerStartX: Float, outerStartY: Float, innerEndY: Float
): PathBuilder {
    val pathBuilder = PathBuilder()
    pathBuilder.moveTo(x = innerStartX, y = outerStartY)
    pathBuilder.verticalLineTo(y = innerEndY)
    return pathBuilder
}

/**
 * Draws a step: from (0,0) with stepSize 4, innerEndY 10 and outerStepSize 2, the pen visits
 * (4,0), (4,10) and (6,10).
 */
fun buildStepPath(
    innerStartX: Float,
    outerStartY: Float,
    stepSize: Float,
    innerEndY: Float,
    outerStepSize: Float
): PathBuilder {
    val pathBuilder = PathBuilder()
    pathBuilder.moveTo(x = innerStartX, y = outerStartY)
    pathBuilder.horizontalLineToRelative(dx = stepSize)
    pathBuilder.verticalLineTo(y = innerEndY)
    pathBuilder.horizontalLineToRelative(dx = outerStepSize)
    return pathBuilder
}

/**
 * Retrofit builds a proxy implementing clazz, which must be an interface or create throws
 * IllegalArgumentException.
 */
fun AddAddressUseCase.resolveService(
    serviceLocator: Retrofit,
    parameterName: String?,
    clazz: Class<*>,
    expressionText: String?
): Any = serviceLocator.create(clazz)

/**
 * A null argument is appended as the text "null" rather than skipped.
 */
fun concatStrings(
    strA: String?,
    strB: String?,
    strC: String?
): StringBuilder = StringBuilder().append(strA).append(strB).append(strC)

fun buildLinePath(
    pathBuilder: PathBuilder,
    innerRemaining: Float,
    outerRemaining: Float,
    cx: Float,
    cy: Float
): List<PathNode> {
    // The relative move is taken from the current pen position; close then joins the last point
    // back to the subpath's start.
    pathBuilder.lineToRelative(dx = innerRemaining, dy = outerRemaining)
    pathBuilder.lineTo(x = cx, y = cy)
    pathBuilder.close()
    return pathBuilder.nodes
}

fun buildClosedPath(
    pathBuilder: PathBuilder, endX: Float, startX: Float, startY: Float
) {
    // moveTo comes after close, so the next commands begin a separate subpath at (startX, startY).
    pathBuilder.horizontalLineTo(x = endX)
    pathBuilder.close()
    pathBuilder.moveTo(x = startX, y = startY)
}

fun buildStairPath(
    pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float
) {
    pathBuilder.horizontalLineTo(x = x1)
    pathBuilder.verticalLineTo(y = y1)
    pathBuilder.horizontalLineTo(x = x2)
    // Only this last segment is relative: dy is added to y1, not used as an absolute y.
    pathBuilder.verticalLineToRelative(dy = y2)
}

fun StringBuilder.appendAll(
    a1: String?, a2: String?, a3: String?, a4: String?
) {
    this.append(a1)
    this.append(a2)
    this.append(a3)
    this.append(a4)
}

fun Bundle.hasBundleKey(parameterName: String?, contextLoader: Class<*>, key: String?): Boolean {
    // Setting the loader first makes it the one in place when containsKey reads the bundle's
    // contents.
    this.classLoader = contextLoader.classLoader
    return containsKey(key)
}

fun Transition.Segment<*>.isTransitionTracing(
    parameterName: String?,
    composer: Composer,
    key: Int
): Boolean {
    // The group is opened before the tracing flag is read.
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}

fun buildSlashPath(
    innerStartX: Float,
    outerStartY: Float,
    innerStepX: Float,
    outerStepY: Float,
    outerEndY: Float
): PathBuilder {
    val pathBuilder = PathBuilder()
    pathBuilder.moveTo(x = innerStartX, y = outerStartY)
    // Both offsets are relative to (innerStartX, outerStartY), and outerEndY is used as a
    // horizontal distance.
    pathBuilder.lineToRelative(dx = innerStepX, dy = outerStepY)
    pathBuilder.horizontalLineToRelative(dx = outerEndY)
    return pathBuilder
}

fun buildRailPath(
    pathBuilder: PathBuilder, x: Float, y: Float, length: Float
) {
    pathBuilder.horizontalLineTo(x = x)
    pathBuilder.verticalLineTo(y = y)
    pathBuilder.horizontalLineToRelative(dx = length)
}

fun buildOpenPath(
    pathBuilder: PathBuilder, x: Float, y: Float, innerEndX: Float, outerEndY: Float
) {
    // Closes the current subpath before moving, so the lines that follow form a new one.
    pathBuilder.close()
    pathBuilder.moveTo(x = x, y = y)
    pathBuilder.horizontalLineTo(x = innerEndX)
    pathBuilder.verticalLineTo(y = outerEndY)
}

fun buildBracketPath(
    pathBuilder: PathBuilder, innerStartX: Float, y: Float, x: Float, s: Float
) {
    pathBuilder.horizontalLineTo(x = innerStartX)
    pathBuilder.verticalLineTo(y = y)
    pathBuilder.horizontalLineToRelative(dx = x)
    pathBuilder.verticalLineTo(y = s)
    // Closing joins (x-offset end, s) back to the subpath's start point.
    pathBuilder.close()
}

fun buildZigzagPath(
    pathBuilder: PathBuilder,
    innerStartY: Float,
    startX: Float,
    startY: Float,
    outerEndY: Float
) {
    pathBuilder.verticalLineToRelative(dy = innerStartY)
    pathBuilder.lineTo(x = startX, y = startY)
    // Both vertical segments are relative, the second starting from the absolute point (startX,
    // startY).
    pathBuilder.verticalLineToRelative(dy = outerEndY)
}

fun buildHookPath(
    pathBuilder: PathBuilder,
    x2: Float,
    innerEndX: Float,
    innerEndY: Float,
    outerEndY: Float
) {
    pathBuilder.verticalLineTo(y = x2)
    pathBuilder.close()
    pathBuilder.moveTo(x = innerEndX, y = innerEndY)
    pathBuilder.verticalLineTo(y = outerEndY)
}

/**
 * Codes outside 1 and 2 throw NullPointerException rather than returning a value.
 */
fun Int.visibilityToString(): String = when (this) {
    1 -> "SHOW"
    2 -> "HIDE"
    else -> throw NullPointerException()
}

/**
 * Codes outside 1 to 5 return the literal text "null", not a null reference.
 */
fun Int.migrationStatusToString(): String = when (this) {
    1 -> "ATTEMPT_MIGRATION"
    2 -> "NOT_GENERATED"
    3 -> "UNREGISTERED"
    4 -> "REGISTERED"
    5 -> "REGISTER_ERROR"
    else -> "null"
}

/**
 * Inverse of visibilityToString: "HIDE" gives 2, null throws NullPointerException with "Name is
 * null", and any other text throws IllegalArgumentException.
 */
fun visibilityFromString(str: String?): Int {
    Objects.requireNonNull(str, "Name is null")
    return when (str) {
        "SHOW" -> 1
        "HIDE" -> 2
        else -> throw IllegalArgumentException("No enum constant com.adyen.checkout.card.KCPAuthVisibility.${str}")
    }
}
