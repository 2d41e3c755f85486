/*
 * Converts between dp and pixels and reports screen height and window width. The two size getters
 * prefer the shared window bounds when the flag is set and the size is positive; otherwise they
 * fall back to display metrics.
 */
package app.datetime

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

object DensityUtils {
var windowBounds: Rect? = null  // bounds of the current window
var useWindowBounds: Boolean? = null  // whether [windowBounds] is used instead of the display metrics

/**
 * Converts [dp] to pixels
 */
fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, context.resources.displayMetrics
        ).toInt()

/**
 * Passes only the raw dp number, so it scales exactly like the Float overload.
 */
fun dpToPx(context: Context, dp: Dp): Int = dpToPx(context, dp.value)

fun pxToDp(context: Context, px: Float): Float = (px / context.resources.displayMetrics.density)

/** Returns the height of the screen in pixels */
fun getScreenHeight(context: Context?): Int {
    // Only an explicit true enables the override. Null or false, or a missing or zero height,
    // falls back to the display metrics, and a null context yields 0.
    if(useWindowBounds == true) {
        val heightCompat = windowBounds?.height()
        if (heightCompat != null && heightCompat > 0) {
            return heightCompat
        }
    }
    return context?.resources?.displayMetrics?.heightPixels ?: 0
}

@Composable
fun getCurrentWindowWidth(): Int {
    val context = LocalContext.current
    if(useWindowBounds == true){
        val widthCompat = windowBounds?.width()
        if( widthCompat != null && widthCompat > 0){
            return widthCompat
        }
    }
    return context.resources.displayMetrics.widthPixels
}
}
