/*
 * Sets status bar and navigation bar colors and icon appearance on an optional window through its
 * insets controller. applyBarAppearance drives both bars from one color and one light flag,
 * setting the status bar first. Each setter writes the light-appearance flag and then reads it
 * back. If light was requested but the controller does not report it, the color goes through the
 * caller's transform before it is written to the window.
 */
package app.window

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(view: View, private val window: Window?) {

    /**
     * This is null when the window is null, so every appearance-flag write below then does
     * nothing.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    fun setNavigationBarAppearance(
        color: Color,
        isLightColor: Boolean,
        enforceContrast: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightNavigationBars = isLightColor

        // isNavigationBarContrastEnforced only exists from API 29, so enforceContrast is ignored
        // on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = enforceContrast
        }

        window?.let {
            // Reading the flag back catches a request that did not take; for example, with a null
            // controller the read gives null, which is != true, so the color is transformed.
            val targetColor = if (isLightColor && insetsController?.isAppearanceLightNavigationBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            it.navigationBarColor = targetColor.toArgb()
        }
    }

    fun setStatusBarAppearance(
        color: Color,
        isLightStatusBar: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightStatusBars = isLightStatusBar

        window?.let {
            val targetColor = if (isLightStatusBar && insetsController?.isAppearanceLightStatusBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            it.statusBarColor = targetColor.toArgb()
        }
    }

    fun applyBarAppearance(
        color: Color,
        isLightStatusBar: Boolean,
        enforceNavigationContrast: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setStatusBarAppearance(
            color = color,
            isLightStatusBar = isLightStatusBar,
            transformColorForLightContent = transformColorForLightContent
        )

        // The navigation bar reuses the status bar's light flag, so both bars share one icon
        // appearance.
        setNavigationBarAppearance(
            color = color,
            isLightColor = isLightStatusBar,
            enforceContrast = enforceNavigationContrast,
            transformColorForLightContent = transformColorForLightContent
        )
    }
}
