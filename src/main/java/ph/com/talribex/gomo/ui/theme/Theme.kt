/*
 * Builds the app's Compose theme. GomoTheme puts a custom palette into a static composition local,
 * wraps the content in MaterialTheme with fixed colours, typography and shapes, and replaces
 * LocalDensity so that layouts scale to the screen width. ProvideGomoPaletteColors keeps one
 * remembered palette object and, on every recomposition, copies the passed values into it. The
 * GomoTheme object reads that palette back for components. GomoPaletteColors holds mutable colour
 * fields plus read-only role aliases that forward to them.
 */
package ph.com.talribex.gomo.ui.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Passed to MaterialTheme as the fallback for Material components; primary, background and surface
 * share one colour, and every on-colour except onError is black.
 */
private val basicMaterialThemeColors = Colors(
    primary = mainPurple800,
    primaryVariant = mainPurple500,
    secondary = purpleTapped,
    secondaryVariant = purpleTapped,
    background = mainPurple800,
    surface = mainPurple800,
    error = error,
    onPrimary = black,
    onSecondary = black,
    onBackground = black,
    onSurface = black,
    onError = white,
    isLight = true
)

/**
 * The only palette GomoTheme supplies; no dark variant is selected anywhere here.
 */
private val LightColorPalette = GomoPaletteColors(
    gradientBackground = listOf(gradientPink1, gradientPink2),
    gradientPkPe = listOf(gradientPink2, gradientPurple4),
    gradientPePu = listOf(gradientPink3, gradientPurple3),
    gradientErL = listOf(gradientPurple1, gradientPurple2),
    purpleBrand = mainPurple800,
    pinkBrand = mainPink800,
    purpleDark = mainPurple800,
    purpleLight = gray400,
    slimSignBlue = auxiliaryPeri800,
    lilAccent = mainPurple800,
    accent = purpleTapped,
    onGradient = white,
    labelDark = textLight,
    labelDeep = textDarker,
    labelMedium = textShallow,
    dataLabelDeep = textLight,
    dataDeep = textDeep,
    buttonNo = red,
    gray = gray500,
    lineSeparator = gray500,
    lineFeed = gray200,
    error = error,
    isLight = true
)

/**
 * The default lambda throws, so reading the palette with no provider above fails at the first read
 * instead of returning some default colours.
 */
val LocalPaletteColors = staticCompositionLocalOf<GomoPaletteColors> {
    error("No LocalGomoPaletteColors provided")
}

/**
 * Design width in dp that the full screen width is mapped to.
 */
private const val BASELINE_WIDTH = 360

@Composable
fun GomoTheme(
    content: @Composable () -> Unit
) {
    val paletteColors = LightColorPalette
    // Read before LocalDensity is replaced below, so fontScale and density are the device's own
    // values.
    val fontScale = LocalDensity.current.fontScale
    val widthPixels = LocalContext.current.resources.displayMetrics.widthPixels
    val density = LocalDensity.current.density

    ProvideGomoPaletteColors(paletteColors) {
        MaterialTheme(
            colors = basicMaterialThemeColors,
            typography = typography,
            shapes = shapes
        ) {
            // Scale so that the screen width spans BASELINE_WIDTH dp
            var baselineDensity = widthPixels / BASELINE_WIDTH.toFloat()
            // Masks the size bits of screenLayout; LARGE or any larger size class counts as a
            // tablet.
            val isTablet = (LocalContext.current.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            // Example: a 1600 px wide tablet at density 2.0 starts at 1600/360 ≈ 4.44, halves once
            // to 2.22, then stops because 1.11 is not above 2.0; a start already below the device
            // density is left as is.
            if (isTablet) {
                // On tablets, halve the scale while it stays above the device density
                while (baselineDensity / 2 > density) {
                    baselineDensity /= 2
                }
            }

            // Only density is replaced and fontScale is kept, so dp and sp in the content resolve
            // against the width-based scale; a 1080 px phone gets 3.0 px per dp.
            CompositionLocalProvider(LocalDensity provides Density(baselineDensity, fontScale)) {
                content()
            }
        }
    }
}

@Composable
fun ProvideGomoPaletteColors(
    colors: GomoPaletteColors,
    content: @Composable () -> Unit
) {
    // remember has no keys, so this instance survives recompositions even when a different colors
    // object is passed; the update call below carries new values into it.
    val colorPalette = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors]
        // provided, and overwrite the values set in it.
        colors.copy()
    }
    // Runs on every recomposition and overwrites every field of the remembered copy with the
    // passed palette.
    colorPalette.update(colors)
    CompositionLocalProvider(LocalPaletteColors provides colorPalette, content = content)
}

/**
 * Accessor for the palette from the nearest provider; the getter is composable because it reads a
 * composition local.
 */
object GomoTheme {
    val colors: GomoPaletteColors
        @Composable
        get() = LocalPaletteColors.current
}

/**
 * The palette GomoTheme provides. The role names the components read (buttonDark, uiBackground,
 * textHelp ...) are views of the palette colours.
 */
data class GomoPaletteColors(
    var gradientBackground: List<Color>,
    var gradientPkPe: List<Color>,
    var gradientPePu: List<Color>,
    var gradientErL: List<Color>,
    var purpleBrand: Color,
    var pinkBrand: Color,
    var purpleDark: Color,
    var purpleLight: Color,
    var slimSignBlue: Color,
    var lilAccent: Color,
    var accent: Color,
    var onGradient: Color,
    var labelDark: Color,
    var labelDeep: Color,
    var labelMedium: Color,
    var dataLabelDeep: Color,
    var dataDeep: Color,
    var buttonNo: Color,
    var gray: Color,
    var lineSeparator: Color,
    var lineFeed: Color,
    var error: Color,
    var isLight: Boolean
) {
    /**
     * Role aliases are getters, so each one returns the current value of its source field,
     * including after update.
     */
    val gradientPinkPink get() = gradientBackground
    val gradientPinkPurple get() = gradientPkPe
    val gradientPinkPurpleDark get() = gradientPePu
    val buttonDark get() = purpleDark
    val buttonTapDark get() = accent
    val buttonLight get() = onGradient
    val uiBackground get() = purpleBrand
    val backgroundNavigationBar get() = purpleDark
    val brandSecondary get() = pinkBrand
    val iconPrimary get() = slimSignBlue
    val textPrimary get() = labelDark
    val textInteractive get() = labelDark
    val textHelp get() = labelMedium
    val seeMobileStoreColor get() = lineSeparator

    /**
     * Copies every constructor field one by one, and lists are assigned by reference. A field
     * added to the constructor must also be added here, or the remembered copy keeps its old
     * value.
     */
    fun update(other: GomoPaletteColors) {
        gradientBackground = other.gradientBackground
        gradientPkPe = other.gradientPkPe
        gradientPePu = other.gradientPePu
        gradientErL = other.gradientErL
        purpleBrand = other.purpleBrand
        pinkBrand = other.pinkBrand
        purpleDark = other.purpleDark
        purpleLight = other.purpleLight
        slimSignBlue = other.slimSignBlue
        lilAccent = other.lilAccent
        accent = other.accent
        onGradient = other.onGradient
        labelDark = other.labelDark
        labelDeep = other.labelDeep
        labelMedium = other.labelMedium
        dataLabelDeep = other.dataLabelDeep
        dataDeep = other.dataDeep
        buttonNo = other.buttonNo
        gray = other.gray
        lineSeparator = other.lineSeparator
        lineFeed = other.lineFeed
        error = other.error
        isLight = other.isLight
    }
}
