package app.imageload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import kotlin.math.roundToInt

object DrawableToBitmap {
    @WorkerThread
    fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config, size: v.f_2, index: Int,
                         allowInexactSize: Boolean): Bitmap {
        // Fast path for BitmapDrawables.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            // The drawable's own bitmap is returned uncopied, only when its config matches and the
            // size is inexact-allowed or the scale is exactly 1.0.
            if (bitmap.config == z.a_2.d(config) &&
                (allowInexactSize || l.f_2.a(bitmap.width, bitmap.height,
                    if (v.a_2.a(size)) bitmap.width else ImageUtils.toDimension(size.a_5, index),
                    if (v.a_2.a(size)) bitmap.height else ImageUtils.toDimension(size.b_3, index),
                    index) == 1.0)
            ) {
                return bitmap
            }
        }

        // Slow path for everything else.

        val drawable = drawable.mutate()
        val bitmap = drawableToBitmap(drawable, config, size, index)
        return bitmap
    }

    private fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config, size: v.f_2, index: Int): Bitmap {
        // Sizes of zero or less fall back to 512, e.g. an intrinsicWidth of -1 gives 512.
        val drawableWidth = ((drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth).takeIf { it > 0 } ?: 512
        val drawableHeight = ((drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight).takeIf { it > 0 } ?: 512

        // When v.a_2.a(size) holds, the source size is passed as the target.
        val scale = l.f_2.a(drawableWidth, drawableHeight,
            if (v.a_2.a(size)) drawableWidth else ImageUtils.toDimension(size.a_5, index),
            if (v.a_2.a(size)) drawableHeight else ImageUtils.toDimension(size.b_3, index),
            index)
        // Rounded to the nearest pixel, e.g. a scale of 1.5 on 101 gives 152.
        val outWidth = (scale * drawableWidth).roundToInt()
        val outHeight = (scale * drawableHeight).roundToInt()

        val bitmap = Bitmap.createBitmap(outWidth, outHeight, z.a_2.d(config))

        // Bounds are saved so drawing at the output size leaves the drawable as it was.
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
