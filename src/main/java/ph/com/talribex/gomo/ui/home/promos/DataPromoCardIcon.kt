/*
 * Draws the limited-data drawable as an icon tinted in the theme's GREEN.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.theme.GREEN

@Composable
private fun DataPromoCardIcon(it: String) {
    // The GREEN tint replaces the drawable's own colours, so the icon shows in green whatever
    // colours the drawable has.
    Icon(
        painter = painterResource(id = R.drawable.ic_limited_data),
        contentDescription = "",
        tint = GREEN
    )
}
