/*
 * Extends Compose PathBuilder paths with short fixed runs of absolute and relative line commands,
 * and maps small integer codes to names or Paint joins. One helper starts a path at a point and
 * leaves it open. The others append to a builder the caller passes in, so segments follow the
 * order of the calls, and some close the subpath and return the builder's nodes. Two helpers
 * null-check a parameter before opening a Compose group that the caller must later end.
 */
package app.compose.helpers

import android.graphics.Paint
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.Intrinsics

object PathShapes {
    /**
     * Both checks run before the group starts, so a null throws with the composer untouched.
     * Callers continue with the returned Composer.
     */
    fun startRestartGroupChecked(
        content: Function0<*>?,
        contentName: String?,
        block: Function2<*, *, *>?,
        blockName: String?,
        composer: Composer,
        key: Int
    ): Composer {
        Intrinsics.checkNotNullParameter(content, contentName)
        Intrinsics.checkNotNullParameter(block, blockName)
        return composer.startRestartGroup(key)
    }

    /**
     * From (0, 0), deltas (2, 3) reach (2, 3), and finalY 8 then gives (2, 8). The path stays
     * open.
     */
    fun buildLinePath(
        startX: Float,
        startY: Float,
        deltaX: Float,
        deltaY: Float,
        finalY: Float
    ): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            lineToRelative(deltaX, deltaY)
            verticalLineTo(finalY)
        }

    fun lineToLineByClose(builder: PathBuilder, x: Float, y: Float, deltaX: Float, deltaY: Float): List<PathNode> {
        builder.lineTo(x, y)
        builder.lineToRelative(deltaX, deltaY)
        builder.close()
        return builder.nodes
    }

    fun lineToHorizontalByClose(builder: PathBuilder, x: Float, y: Float, deltaX: Float) {
        builder.lineTo(x, y)
        builder.horizontalLineToRelative(deltaX)
        builder.close()
    }

    fun lineToVerticalByHorizontalBy(builder: PathBuilder, x: Float, y: Float, deltaY: Float, deltaX: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
    }

    /**
     * The trace check comes after the group opens, so the caller is inside the group whatever the
     * result.
     */
    fun startGroupTracing(modifier: Modifier?, paramName: String?, composer: Composer, key: Int): Boolean {
        Intrinsics.checkNotNullParameter(modifier, paramName)
        composer.startReplaceableGroup(key)
        return isTraceInProgress()
    }

    /**
     * From (1, 1), (x, y) = (4, 2), endX 6 and endY 5 pass (4, 2), (6, 2), (6, 5), then close
     * draws back to the subpath start.
     */
    fun lineToHorizontalToVerticalToClose(builder: PathBuilder, x: Float, y: Float, endX: Float, endY: Float): List<PathNode> {
        builder.lineTo(x, y)
        builder.horizontalLineTo(endX)
        builder.verticalLineTo(endY)
        builder.close()
        return builder.nodes
    }

    fun horizontalByVerticalByHorizontalToClose(builder: PathBuilder, deltaX: Float, deltaY: Float, endX: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineTo(endX)
        builder.close()
    }

    /**
     * Closes the first subpath after its horizontal step, then draws a second one from (nextX,
     * nextY) by deltaX2.
     */
    fun horizontalByCloseMoveToHorizontalBy(builder: PathBuilder, deltaX: Float, nextX: Float, nextY: Float, deltaX2: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.close()
        builder.moveTo(nextX, nextY)
        builder.horizontalLineToRelative(deltaX2)
    }

    fun horizontalByVerticalByLineTo(builder: PathBuilder, deltaX: Float, deltaY: Float, x: Float, y: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.lineTo(x, y)
    }

    fun horizontalToVerticalByLineBy(builder: PathBuilder, endX: Float, deltaY: Float, lineDeltaX: Float, lineDeltaY: Float) {
        builder.horizontalLineTo(endX)
        builder.verticalLineToRelative(deltaY)
        builder.lineToRelative(lineDeltaX, lineDeltaY)
    }

    fun relativeStepsClose(builder: PathBuilder, deltaX: Float, deltaY: Float, deltaX2: Float, deltaY2: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX2)
        builder.verticalLineToRelative(deltaY2)
        builder.close()
    }

    fun verticalToHorizontalByLineBy(builder: PathBuilder, endY: Float, deltaX: Float, lineDeltaX: Float, lineDeltaY: Float) {
        builder.verticalLineTo(endY)
        builder.horizontalLineToRelative(deltaX)
        builder.lineToRelative(lineDeltaX, lineDeltaY)
    }

    fun horizontalToMoveToHorizontalTo(builder: PathBuilder, endX: Float, nextX: Float, nextY: Float, endX2: Float) {
        builder.horizontalLineTo(endX)
        builder.moveTo(nextX, nextY)
        builder.horizontalLineTo(endX2)
    }

    fun toPaintJoin(join: Int): Paint.Join? {
        // Zero is rejected like a missing value.
        if (join == 0) {
            throw NullPointerException()
        }
        // Only 1 to 3 map to joins. Other nonzero values return a null reference rather than
        // throwing.
        return when (join) {
            1 -> Paint.Join.MITER
            2 -> Paint.Join.ROUND
            3 -> Paint.Join.BEVEL
            else -> null
        }
    }

    /**
     * Stages 1 to 6 map to names; any other value yields the text "null".
     */
    fun describeCacheStage(stage: Int): String =
        when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
}
