// Calls Compose classes that are only published for inline use.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.compose.helpers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

object ComposeSupport {
    /**
     * Both null checks run before the group starts, so a null argument throws with the given name
     * in its message and the composer is left untouched. Callers continue with the returned
     * Composer and must end the group later.
     */
    fun startRestartGroupChecked(
        content: Function0<*>?,
        contentName: String?,
        block: Function3<*, *, *, *>?,
        blockName: String?,
        composer: Composer,
        key: Int
    ): Composer {
        Intrinsics.checkNotNullParameter(content, contentName)
        Intrinsics.checkNotNullParameter(block, blockName)
        return composer.startRestartGroup(key)
    }

    /**
     * Uses Int arithmetic, which wraps on overflow. An empty list hashes to 1, so addend 2 and
     * factor 31 give (1 + 2) * 31 = 93.
     */
    fun combineHash(elements: List<*>, addend: Int, factor: Int): Int =
        (elements.hashCode() + addend) * factor

    /**
     * Stores the canceller in the composer's current remembered slot so the composition keeps it.
     * The same instance is returned for direct use.
     */
    fun rememberScopeCanceller(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    // The mask bits mark which padding takes its default of zero.
    fun paddingStartingGroup(
        horizontal: Float,
        companion: Modifier.Companion,
        vertical: Float,
        mask: Int,
        marker: Any?,
        composer: Composer,
        key: Int
    ): Modifier {
        // Bit 1 zeroes horizontal and bit 2 zeroes vertical. Mask 1 with horizontal 8 and vertical
        // 4 gives 0.dp and 4.dp, and mask 3 zeroes both.
        val modifier = companion.padding(
            horizontal = if ((mask and 1) != 0) Dp(0f) else Dp(horizontal),
            vertical = if ((mask and 2) != 0) Dp(0f) else Dp(vertical)
        )
        // The group opens after the modifier is built, so the caller must end it to keep groups
        // balanced.
        composer.startReplaceableGroup(key)
        return modifier
    }

    /**
     * From (2, 3) with endX 10, the path ends at (10, 3) and stays unclosed for further commands.
     */
    fun buildHorizontalPath(startX: Float, startY: Float, endX: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineTo(endX)
        }

    /**
     * The line is relative: start (1, 1) with deltas (4, 5) reaches (5, 6).
     */
    fun buildLinePath(startX: Float, startY: Float, deltaX: Float, deltaY: Float): PathBuilder =
        PathBuilder().apply {
            moveTo(startX, startY)
            lineToRelative(deltaX, deltaY)
        }

    /**
     * Extends the caller's builder in place. From (2, 2), deltaY 3 and deltaX 4 reach (2, 5) then
     * (6, 5), and close draws back to the subpath start.
     */
    fun verticalByHorizontalByClose(builder: PathBuilder, deltaY: Float, deltaX: Float): List<PathNode> {
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.close()
        return builder.nodes
    }

    fun lineByVerticalByClose(builder: PathBuilder, deltaX: Float, deltaY: Float, deltaY2: Float): List<PathNode> {
        builder.lineToRelative(deltaX, deltaY)
        builder.verticalLineToRelative(deltaY2)
        builder.close()
        return builder.nodes
    }

    fun horizontalToLineToClose(builder: PathBuilder, endX: Float, x: Float, y: Float) {
        builder.horizontalLineTo(endX)
        builder.lineTo(x, y)
        builder.close()
    }

    fun verticalByHorizontalByLineTo(builder: PathBuilder, deltaY: Float, deltaX: Float, x: Float, y: Float) {
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.lineTo(x, y)
    }

    fun horizontalToVerticalToHorizontalToClose(builder: PathBuilder, endX: Float, endY: Float, endX2: Float) {
        builder.horizontalLineTo(endX)
        builder.verticalLineTo(endY)
        builder.horizontalLineTo(endX2)
        builder.close()
    }

    /**
     * Close comes first, ending the current subpath before moveTo starts another.
     */
    fun closeMoveToVerticalToHorizontalTo(builder: PathBuilder, x: Float, y: Float, endY: Float, endX: Float) {
        builder.close()
        builder.moveTo(x, y)
        builder.verticalLineTo(endY)
        builder.horizontalLineTo(endX)
    }

    fun horizontalByVerticalByCloseMoveTo(builder: PathBuilder, deltaX: Float, deltaY: Float, nextX: Float, nextY: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineToRelative(deltaY)
        builder.close()
        builder.moveTo(nextX, nextY)
    }

    fun horizontalToVerticalByHorizontalByVerticalToClose(builder: PathBuilder, endX: Float, deltaY: Float, deltaX: Float, endY: Float) {
        builder.horizontalLineTo(endX)
        builder.verticalLineToRelative(deltaY)
        builder.horizontalLineToRelative(deltaX)
        builder.verticalLineTo(endY)
        builder.close()
    }

    fun horizontalByLineToHorizontalByClose(builder: PathBuilder, deltaX: Float, x: Float, y: Float, deltaX2: Float) {
        builder.horizontalLineToRelative(deltaX)
        builder.lineTo(x, y)
        builder.horizontalLineToRelative(deltaX2)
        builder.close()
    }

    fun lineByHorizontalToVerticalBy(builder: PathBuilder, deltaX: Float, deltaY: Float, endX: Float, deltaY2: Float) {
        builder.lineToRelative(deltaX, deltaY)
        builder.horizontalLineTo(endX)
        builder.verticalLineToRelative(deltaY2)
    }

    /**
     * Codes 1 to 4 map to names. Any other code, zero included, yields the four-letter text
     * "null", not a null reference.
     */
    fun describeResultCode(code: Int): String =
        when (code) {
            1 -> "OK"
            2 -> "TRANSIENT_ERROR"
            3 -> "FATAL_ERROR"
            4 -> "INVALID_PAYLOAD"
            else -> "null"
        }
}
