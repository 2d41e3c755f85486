// toSoftware is internal to coil.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.util.toSoftware
import kotlin.math.roundToInt

object DrawableToBitmap {
    /**
     * Returns the drawable's own bitmap when it already has the software form of config and either
     * inexact sizes are allowed or the size multiplier is exactly 1.0. Otherwise it renders into a
     * new bitmap. index picks Scale.values()[index - 1], so it must be at least 1.
     */
    @JvmStatic
    @WorkerThread
    fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config, size: Size, index: Int,
                         allowInexactSize: Boolean): Bitmap {
        // Fast path for BitmapDrawables.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            if (bitmap.config == config.toSoftware() &&
                (allowInexactSize || DecodeUtils.computeSizeMultiplier(bitmap.width, bitmap.height,
                    if (size.isOriginal) bitmap.width else ImageUtils.toDimension(size.width, index),
                    if (size.isOriginal) bitmap.height else ImageUtils.toDimension(size.height, index),
                    Scale.values()[index - 1]) == 1.0)
            ) {
                return bitmap
            }
        }

        // Slow path for everything else.

        val drawable = drawable.mutate()
        // Drawing the mutated drawable keeps the bounds change off state shared with other
        // drawables.
        val bitmap = drawableToBitmap(drawable, config, size, index)
        return bitmap
    }

    private fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config, size: Size, index: Int): Bitmap {
        // Bitmap size wins over intrinsic size, and a non-positive size, such as -1 for no
        // intrinsic size, falls back to 512.
        val drawableWidth = ((drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth).takeIf { it > 0 } ?: 512
        val drawableHeight = ((drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight).takeIf { it > 0 } ?: 512

        // When size is the original size, the source size is passed as the target.
        val scale = DecodeUtils.computeSizeMultiplier(drawableWidth, drawableHeight,
            if (size.isOriginal) drawableWidth else ImageUtils.toDimension(size.width, index),
            if (size.isOriginal) drawableHeight else ImageUtils.toDimension(size.height, index),
            Scale.values()[index - 1])
        // For example, a 100x50 source with multiplier 2.0 gives 200x100.
        val outWidth = (scale * drawableWidth).roundToInt()
        val outHeight = (scale * drawableHeight).roundToInt()

        // A hardware config becomes software, since a Canvas cannot draw into a hardware bitmap.
        val bitmap = Bitmap.createBitmap(outWidth, outHeight, config.toSoftware())

        // The bounds are restored after drawing, so holders of the drawable see them unchanged.
        val oldLeft = drawable.bounds.left
        val oldTop = drawable.bounds.top
        val oldRight = drawable.bounds.right
        val oldBottom = drawable.bounds.bottom

        drawable.setBounds(0, 0, outWidth, outHeight)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)

        drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

        return bitmap
    }
}
