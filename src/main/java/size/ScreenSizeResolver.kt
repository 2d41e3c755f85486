/*
 * Sizes image requests to a square whose side is the display's longer pixel dimension. It reads
 * the display metrics from the context on each call, so later calls reflect current metrics.
 */
package size

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver

class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {
    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        // Uses the longer side for both scales, e.g. 1080x2400 gives Pixels(2400) twice,
        // fitting either orientation.
        val longPixel = metrics.widthPixels.coerceAtLeast(metrics.heightPixels)
        val pixelSize = Dimension.Pixels(longPixel)

        return Size(pixelSize, pixelSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hash follow the context alone, so two resolvers built on the same context
        // count as equal.
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
