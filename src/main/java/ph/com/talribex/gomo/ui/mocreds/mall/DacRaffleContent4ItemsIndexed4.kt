/*
 * Renders one offer card per grid index from data and sends clicks to onItemClick. For index 0 it
 * also attaches an absolute-position modifier, which reports the card as a CARD anchor and
 * supplies FirstOfferCardCaption to redraw it.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.offer.DacOfferItemState
import app.offer.WidgetType
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned

@Suppress("FunctionName", "ktlint")
internal class IndexedOfferItemContent(private val data: List<DacOfferItemState>,private val onItemClick: (String) -> Unit,private val onAnchorPositioned: (itemId: Any) -> Unit) {
  // Only the first card is tracked as the guide's anchor
  @Composable
  operator fun invoke(scope: LazyGridItemScope, index: Int) {
    val item = data[index]
                                // Every other index gets a plain Modifier, so each instance
                                // registers at most one anchor. The content lambda builds a new
                                // FirstOfferCardCaption from the same item each time it runs.
                                DacOfferItemCard(item = item, onItemClick = onItemClick, modifier = if (index == 0) Modifier.onAbsolutePositioned(
                                    index = 1,
                                    anchorType = WidgetType.CARD,
                                    anchorMsg = item,
                                    content = { layoutCoordinates -> FirstOfferCardCaption(item).invoke(layoutCoordinates) },
                                    onAnchorPositioned = onAnchorPositioned,
                                 ) else Modifier)
  }
}
