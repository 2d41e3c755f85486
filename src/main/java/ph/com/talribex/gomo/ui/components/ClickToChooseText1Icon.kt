/*
 * Draws the caller-supplied drawable resource as an icon whose tint follows the enabled flag.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri400
import ph.com.talribex.gomo.ui.theme.gradientPink2

/**
 * Private, so only code in this file can create it; chooseIcon must be a drawable resource id that
 * painterResource can load.
 */
private class ClickToChooseText1Icon(val chooseIcon: Int, val enabled: Boolean) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A null contentDescription leaves the icon without a spoken label, marking it decorative.
        Icon(
            painter = painterResource(chooseIcon),
            contentDescription = null,
            tint = when {
                // Enabled shows gradientPink2, disabled falls back to auxiliaryPeri400.
                enabled -> gradientPink2
                else -> auxiliaryPeri400
            }
        )
    }
}
