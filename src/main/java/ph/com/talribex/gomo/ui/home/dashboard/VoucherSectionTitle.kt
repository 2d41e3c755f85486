/*
 * Draws the voucher section heading in h3 style at the offset and size of a measured layout. It
 * reads the density, converts the coordinates to dp, and skips drawing when either offset is
 * negative. The showDACOfferSection flag chooses the heading text.
 */
package ph.com.talribex.gomo.ui.home.dashboard


import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.theme.typography
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth

class VoucherSectionTitle(
    private val showDACOfferSection: Boolean,
    private val layoutCoordinates: LayoutCoordinates
) {

    @Composable
    operator fun invoke() {

        val density = LocalDensity.current

        // Position and size of the anchor, in dp.
        val marginTop = layoutCoordinates.getDpFromRootY(density)
        val marginStart = layoutCoordinates.getDpFromRootX(density)
        // The pixel height becomes dp, then a Float, and dp again below. At density 3, 120 px
        // gives 40.dp.
        val height = with(density) { layoutCoordinates.size.height.toDp() }.value
        val width = layoutCoordinates.getDpWidth(density)

        // If either offset is below zero, nothing is emitted for this composition.
        if (marginStart.value < 0f || marginTop.value < 0f) {
            return
        }

        // A true flag shows "'Mo Creds" and false shows "My Vouchers". Padding comes before size,
        // so the text keeps the anchor's width and height.
        Text(
            modifier = Modifier
                .padding(start = marginStart, top = marginTop)
                .size(width = width, height = height.dp),
            text = if (showDACOfferSection) {
                "'Mo Creds"
            } else {
                "My Vouchers"
            },
            style = typography.h3
        )
    }
}
