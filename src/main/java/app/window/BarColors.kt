/*
 * Provides a black scrim at 30% alpha and a function that composites it over a given background
 * color.
 */
package app.window

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object BarColors {

    val scrimColor = Color(0f, 0f, 0f, 0.3f)

    val scrimTransform: (Color) -> Color = { backgroundColor ->
        scrimColor.compositeOver(backgroundColor)
    }
}
