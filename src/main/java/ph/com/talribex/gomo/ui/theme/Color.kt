/*
 * Defines the app's palette as top-level mutable Color properties that theme and UI code read
 * directly. They are grouped into brand pink and purple scales, auxiliary hues, text aliases,
 * status colors, grays, and dark or gradient shades. Each value is an ARGB literal whose leading
 * FF byte makes it fully opaque. Because every entry is a var, any code can reassign a color at
 * runtime, and reads that happen afterwards see the new value.
 */
package ph.com.talribex.gomo.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Global Colors - Import naming convention
 * MainPink500 MainPurple500
 */
var mainPink800 = Color(0xFFD20E56)
/**
 * Names mix leading capitals and lowercase, so each reference must use the exact casing shown,
 * such as mainPink800 beside MainPink500.
 */
var MainPink500 = Color(0xFFDB3E74)
var MainPink400 = Color(0xFFE46E9A)
var mainPink300 = Color(0xFFED9FBB)
var mainPurple800 = Color(0xFF2D2042)
var mainPurple500 = Color(0xFF574D68)
var mainPurple400 = Color(0xFF81798E)
var mainPurple300 = Color(0xFFABA6B3)
var mainPurple700 = Color(0xFF45365F)
var MainPurple200 = Color(0xFF523A78)
var white = Color(0xFFFFFFFF)
var black = Color(0xFF000000)
var Black333 = Color(0xFF333333)
var Black666 = Color(0xFF666666)
var Black999 = Color(0xFF999999)
var blackB4B = Color(0xFF372B4B)
var BlackDark = Color(0xFF202020)
var Black4545 = Color(0xFF454545)
/**
 * 碧绿色
 */
var auxiliarySeafoam800 = Color(0xFF93E9BE)
var auxiliarySeafoam700 = Color(0xFFA6E7C1)
var AuxiliarySeafoam500 = Color(0xFFA9EDCB)
var AuxiliarySeafoam400 = Color(0xFFBEF2D8)
var AuxiliarySeafoam300 = Color(0xFFD4F6E5)
/**
 * 明黄色
 */
var auxiliaryYellow800 = Color(0xFFFFD71F)
var AuxiliaryYellow500 = Color(0xFFFFDF4C)
var AuxiliaryYellow400 = Color(0xFFFFE779)
var AuxiliaryYellow300 = Color(0xFFFFEFA5)
var YellowDark = Color(0xFFC5A61C)
/**
 * 藏蓝色
 */
var auxiliaryPeri800 = Color(0xFF9569DB)
var AuxiliaryPeri500 = Color(0xFFAA87E2)
var auxiliaryPeri400 = Color(0xFFBFA5E9)
var AuxiliaryPeri300 = Color(0xFFD5C3F1)
/**
 * 字体颜色模板
 */
var textDeep = Black333
/**
 * textDeep and these aliases copy their value once, when the file is first initialized, so
 * reassigning Black666 later leaves textDarker unchanged.
 */
var textDarker = Black666
var textShallow = Black999
var textLight = white
/**
 * 主题色模板
 */
var Success = Color(0xFF00C247)
var Info = Color(0xFF004CE8)
var warning = Color(0xFFFFE16A)
var error = Color(0xFFFF3333)
var disabled = Color(0xFFD8D8D8)
var DisabdisabledButtonled = Color(0xFF879AC1)
/**
 * 灰色
 */
var Gray900 = Color (0xFF212121)
var gray800 = Color (0xFF424242)
var Gray700 = Color (0xFF616161)
var Gray600 = Color (0xFF757575)
var gray500 = Color (0xFF9E9E9E)
var gray400 = Color (0xFFBDBDBD)
var Gray300 = Color (0xFFE0E0E0)
var gray200 = Color (0xFFEEEEEE)
var Grey100 = Color (0xFFF5F5F5)
var Gray50 = Color (0xFFFAFAFA)

/**
 * DarkBlack holds the same value as black, but reassigning either one leaves the other unchanged.
 */
var DarkBlack = Color(0xFF000000)
var Darker = Color(0xFF171022)
var DarkShallow = Color(0xFF35383F)
var pinkTapped = Color(0xFFBD0D4E)
var purpleTapped = Color(0xFF1E1829)
var purpleDeep = Color(0xFF402E5C)
var purpleDivider = Color(0xFF634E83)
/**
 * red holds the same value as mainPink800 and gradientPink2 but is separate, so editing one leaves
 * the others unchanged.
 */
var red = Color(0xFFD20E56)
var RedPink = Color(0xFFF54242)
var gradientPink1 = Color(0xFF7A0C35)
var gradientPink2 = Color(0xFFD20E56)
var gradientPink3 = Color(0xFFA31C4E)
var gradientPurple1 = Color(0xFF292052)
var gradientPurple2 = Color(0xFF3E2E5B)
var gradientPurple3 = Color(0xFF6C47A8)
/**
 * Same value as auxiliaryPeri800, but defined separately.
 */
var gradientPurple4 = Color(0xFF9569DB)
var gradientPurpleDark = Color(0xFF392657)
var gradientPurpleLight = Color(0xFF6665FF)
/**
 * The uppercase 0X prefix is the same hexadecimal literal form as 0x.
 */
var CoverBanner = Color(0XFF491A3E)
var GREEN = Color (0xFF4BFF35)
var AuxiliaryPeriLight100 = Color(0xFFEAE1F8)
/**
 * Several entries from here on repeat earlier values as separate vars: TextPrimary800 matches
 * mainPurple800, gradientPink matches mainPink800, purpleDeepest matches purpleTapped, and dark
 * matches Darker.
 */
var TextPrimary800 = Color(0xFF2D2042)
var gradientPink = Color(0xFFD20E56)
var purpleDeepest = Color(0xFF1E1829)
var blueBayoux = Color(0xFF496679)
var dark = Color(0xFF171022)
/**
 * secondAccent matches auxiliaryPeri800 and gradientPurple4, so a change to this shade must be
 * made in each of them.
 */
var secondAccent = Color(0xFF9569DB)
