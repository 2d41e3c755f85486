/*
 * Builds the lazy-list rows of roaming regions. Each row shows an icon and a name, and a tap
 * reports that region's name through the given callback.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.strapi.roaming.RoamingRegion

// Emits one tappable Row per [RoamingRegion] in [regions]; a null list shows nothing.
internal class RegionListContent(
    private val regions: List<RoamingRegion>?,
    private val onRegionOptionSelected: (String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val items = regions.orEmpty()
        // Counting by size and then looking up by index gives exactly one row per list element,
        // duplicates included.
        lazyColumn.items(items.size) { index ->
            val region = items[index]
            // Each row is centred horizontally with 10dp between the icon and the text. The 20dp
            // vertical padding makes the whole padded area tappable, because padding is applied
            // after clickable.
            Row(
                Modifier
                    .clickable {
                        // A region with a null name ignores taps, since the callback takes only a
                        // non-null String.
                        region.name?.let { countryOrRegion ->
                            onRegionOptionSelected(countryOrRegion)
                        }
                    }
                    .padding(vertical = 20.dp, horizontal = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null icon is passed to GoMoImage as an empty string.
                GoMoImage(
                    Modifier.size(20.dp),
                    region.icon.orEmpty(),
                    contentScale = ContentScale.FillWidth,
                )
                // A null name shows as empty text, so that row is still laid out but does nothing
                // when tapped.
                Text(
                    region.name ?: "",
                    style = typography.h4.copy(fontWeight = FontWeight.Normal),
                )
            }
        }
    }
}
