package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.strapi.roaming.RoamingRegion

/**
 * One row of the region sheet: the region's icon and name; a tap reports the name, and a region
 * without a name is shown but not selectable.
 */
@Composable
fun RegionOption(region: RoamingRegion, onItemClick: (String) -> Unit) {
    Row(
        Modifier
            .clickable { region.name?.let(onItemClick) }
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GoMoImage(Modifier.size(20.dp), region.icon.orEmpty(), contentScale = ContentScale.FillWidth)
        Text(region.name ?: "", style = typography.h4.copy(fontWeight = FontWeight.Normal))
    }
}
