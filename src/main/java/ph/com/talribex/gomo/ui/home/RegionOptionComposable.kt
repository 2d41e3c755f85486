/*
 * Draws a region option button showing the given region name at the root-relative dp position of a
 * layout, so the button lands over the spot that layout occupies.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import ph.com.talribex.gomo.ui.home.dashboard.RegionOptionButton
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY

class RegionOptionComposable(
    private val currentCountryOrRegion: String,
    private val layoutCoordinates: LayoutCoordinates
) {

    @Composable
    operator fun invoke() {

        val density = LocalDensity.current
        // The position comes from the layout coordinates at composition time, converted to dp with
        // the current density.
        val regionOptionY = layoutCoordinates.getDpFromRootY(density)
        val regionOptionX = layoutCoordinates.getDpFromRootX(density)

        // Nothing is drawn while the anchor has a negative position
        if (regionOptionX.value < 0 || regionOptionY.value < 0)
            return

        // Padding by the anchor's position puts the button's top-left corner there. For example,
        // an anchor at (16dp, 120dp) gets 16dp start padding and 120dp top padding.
        RegionOptionButton(
            regionName = currentCountryOrRegion,
            modifier = Modifier.padding(start = regionOptionX, top = regionOptionY)
        )
    }
}
