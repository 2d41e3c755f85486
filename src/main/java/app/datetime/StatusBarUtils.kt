/*
 * Paints the status bar with the surface background color and chooses dark or light icons by
 * comparing that color's luminance with the black text color. API 30 and above use the window
 * insets controller, while API 23 to 29 edit the decor view's system UI flags. Below API 23
 * nothing changes.
 */
package app.datetime

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ph.com.talribex.gomo.R

fun Fragment.setupStatusBar(){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val window: Window? = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val bgColor = ResourcesCompat.getColor(resources, R.color.surface_bg, activity?.theme)
        window?.statusBarColor = bgColor


        // Dark status bar icons when the background is brighter than the text color
        val lightText: Boolean = luminance(bgColor) > luminance(ResourcesCompat.getColor(resources, R.color.black_text, activity?.theme))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val wic = window.decorView.windowInsetsController
                    // Passing the flag as both value and mask sets only the light-status-bar bit
                    // and leaves the other appearance bits alone.
                    if (lightText) {
                        wic?.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else {
                        wic?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                    }
                } else {
                    var systemUiFlags = window.decorView.systemUiVisibility
                    systemUiFlags = if (lightText) {
                        systemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        // Clears only the light-status-bar bit and keeps the other flags read from
                        // the decor view.
                        systemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                    window.decorView.systemUiVisibility = systemUiFlags
                }
            }
        }
    }
}

/**
 * Weighted sum 0.299 R + 0.587 G + 0.114 B on 0–1 channels, with alpha ignored. For example, white
 * gives 1.0 and black gives 0.0.
 */
private fun luminance(intColor: Int): Float {
    val blue = (intColor and 0xFF)
    val green = ((intColor shr 8) and 0xFF)
    val red = ((intColor shr 16) and 0xFF)
    return blue / 255f * 0.114f + (green / 255f * 0.587f + red / 255f * 0.299f)
}
