/*
 * Describes what one active-promo card shows: a background drawable, a theme color, headline
 * texts, two icon actions with labels, a speed line and a balance type. The open base holds
 * neutral defaults, and each nested subclass swaps in its own look and placeholder text for data,
 * voice or text balances. Subclasses pass no arguments to the base constructor, so any property
 * they do not override keeps the base default.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.model.balance.BalanceType

/**
 * Every property is open so the nested presets can override it; built with no arguments it has
 * empty texts, isEmpty false and BalanceType.UnlimitedData.
 */
open class ActivePromosResult(
    @DrawableRes open val background: Int = R.drawable.bg_promo_active,
    open val themeColor: Color = auxiliarySeafoam800,
    open val promptText: String = "",
    open val mainText: String = "",
    open val dateText: String = "",
    open val localDataText: String = "",
    open val roamingDataText: String = "",
    @DrawableRes open val firstIcon: Int = R.drawable.ic_globe_plus,
    @DrawableRes open val secondIcon: Int = R.drawable.ic_data_left,
    open val firstIconText: String = "",
    open val secondIconText: String = "",
    open val speedText: String = "",
    open val isEmpty: Boolean = false,
    open val balanceType: BalanceType = BalanceType.UnlimitedData
) {
    /**
     * Data preset and the only subclass that sets secondIcon, secondIconText and speedText, so
     * only it shows a second action and a speed line by default.
     */
    class DataPromoResult(
        @DrawableRes override val background: Int = R.drawable.bg_promo_active,
        override val themeColor: Color = auxiliarySeafoam800,
        override val promptText: String = "Available Data",
        override val mainText: String = "0 GB",
        override val dateText: String = "Valid until Feb 03, 2021 12:00 PM ",
        override val localDataText: String = "",
        override val roamingDataText: String = "",
        @DrawableRes override val firstIcon: Int = R.drawable.ic_data_left,
        @DrawableRes override val secondIcon: Int = R.drawable.ic_unsubscribe,
        override val firstIconText: String = "Add more",
        override val secondIconText: String = "Unsubscribe",
        override val speedText: String = "Up to 5 Mbps",
        override val balanceType: BalanceType = BalanceType.UnlimitedData
    ) : ActivePromosResult()

    /**
     * Voice preset; since it leaves secondIcon, secondIconText, speedText and isEmpty alone, they
     * come from the base: ic_data_left, empty text, empty text and false.
     */
    class VoicePromoResult(
        @DrawableRes override val background: Int = R.drawable.bg_promo_voice_active,
        override val themeColor: Color = auxiliaryPeri800,
        override val promptText: String = "Available Calls",
        override val mainText: String = "0 Mins",
        override val dateText: String = "as of Jun 21, 2022",
        override val localDataText: String = "",
        override val roamingDataText: String = "",
        @DrawableRes override val firstIcon: Int = R.drawable.ic_data_left,
        override val firstIconText: String = "Add more",
        override val balanceType: BalanceType = BalanceType.VolumeVoice
    ) : ActivePromosResult()

    /**
     * Built like VoicePromoResult but with the text background, the yellow theme and
     * BalanceType.VolumeText, and it takes the same base defaults for the second icon and speed
     * line.
     */
    class TextPromoResult(
        @DrawableRes override val background: Int = R.drawable.bg_promo_text_active,
        override val themeColor: Color = auxiliaryYellow800,
        override val promptText: String = "Available Texts",
        override val mainText: String = "0 Texts",
        override val dateText: String = "as of Jun 21, 2022",
        override val localDataText: String = "",
        override val roamingDataText: String = "",
        @DrawableRes override val firstIcon: Int = R.drawable.ic_data_left,
        override val firstIconText: String = "Add more",
        override val balanceType: BalanceType = BalanceType.VolumeText
    ) : ActivePromosResult()
}
