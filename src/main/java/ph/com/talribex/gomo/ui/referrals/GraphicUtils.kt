package ph.com.talribex.gomo.ui.referrals

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws a view, laid out at the given size, into a bitmap (the referral card that is shared).
 */
object GraphicUtils {
    fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
