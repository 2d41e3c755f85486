package size

import android.content.Context

class ScreenSizeResolver(
    private val context: Context
) : ServiceLocator {
    override suspend fun getSize(): Size2 {
        val metrics = context.resources.displayMetrics
        // Uses the longer side for both scales, e.g. 1080x2400 gives PixelSize(2400) twice,
        // fitting either orientation.
        val longPixel = metrics.widthPixels.coerceAtLeast(metrics.heightPixels)
        val pixelSize = Scale.PixelSize(longPixel)

        return Size2(pixelSize, pixelSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
