/*
 * Defines the app's text styles. A single font family is built from six bundled font resources:
 * bold, regular and light, each upright and italic. A Material Typography built on that family is
 * what GomoTheme passes to MaterialTheme, and GomoTypography derives one extra style from it.
 * Sizes are in sp, so under GomoTheme they resolve against the width-based density times the
 * system fontScale. Every style except h6 sets the colour textLight.
 */
package ph.com.talribex.gomo.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ph.com.talribex.gomo.R

/**
 * Each Font pairs a resource with a weight and style, so Compose can pick the file that matches a
 * TextStyle. Weights not listed here, such as the Medium used by h6, are drawn with one of these
 * provided files.
 */
private val nova = FontFamily(
    Font(R.font.proxima_nova_bold, weight = FontWeight.Bold),
    Font(R.font.proxima_nova_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
    Font(R.font.proxima_nova_regular, weight = FontWeight.Normal),
    Font(R.font.proxima_nova_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.proxima_nova_light, weight = FontWeight.Light),
    Font(R.font.proxima_nova_light_ltalic, weight = FontWeight.Light, style = FontStyle.Italic),
)

// Set of Material typography styles to start with
val typography = Typography(
    h1 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        lineHeight = 42.sp,
        color = textLight
    ),
    h2 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp,
        lineHeight = 40.sp,
        color = textLight
    ),
    h3 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 30.sp,
        color = textLight
    ),
    h4 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        lineHeight = 30.sp,
        color = textLight
    ),
    h5 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 29.sp,
        color = textLight
    ),
    h6 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 16.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 22.sp,
        color = textLight
    ),
    subtitle2 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        lineHeight = 22.sp,
        color = textLight
    ),
    body1 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 22.sp,
        color = textLight
    ),
    body2 = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 22.sp,
        color = textLight
    ),
    button = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        color = textLight
    ),
    caption = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
        lineHeight = 18.sp,
        color = textLight
    ),
    overline = TextStyle(
        fontFamily = nova,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        color = textLight
    )
)

/**
 * Holds extra styles derived from typography, which is initialised first because it is declared
 * earlier in the file.
 */
object GomoTypography {
    // Copies body1 and changes only the weight. The family has no SemiBold file, so Compose picks
    // the rendered face from the provided weights.
    val body1SemiBold = typography.body1.copy(fontWeight = FontWeight.SemiBold)
}
