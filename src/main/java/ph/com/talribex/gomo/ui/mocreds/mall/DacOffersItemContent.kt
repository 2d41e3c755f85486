/*
 * Draws the offer card at a grid index. Only index 0 gets a modifier from onAbsolutePositioned.
 * That modifier's content lambda redraws the same item as a non-clickable card, placed at the
 * card's root-relative start and top and given its width. onAnchorPositioned is passed straight
 * through.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.offer.DacOfferItemState
import app.offer.LayoutSlot
import app.offer.WidgetType
import ph.com.talribex.gomo.ui.mocreds.guide.onAbsolutePositioned

/**
 * Holds the item list and callbacks that every card shares; invoke looks up the item by its index.
 */
internal class DacOffersItemContent(
    private val items: List<DacOfferItemState>,
    private val onItemClick: (String) -> Unit,
    private val onAnchorPositioned: (LayoutSlot) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // This throws if index falls outside items, so the grid's item count must equal
        // items.size.
        val item = items[index]
        DacOfferItemCard(
            item = item,
            onItemClick = onItemClick,
            modifier = if (index == 0) {
                // The first card is an anchor; backAction draws a copy of it at the card's position.
                Modifier.onAbsolutePositioned(
                    index = 1,
                    anchorType = WidgetType.CARD,
                    anchorMsg = item,
                    content = { layoutCoordinates ->
                        val topDensity = LocalDensity.current
                        val top = if (layoutCoordinates.isAttached) {
                            // Clamped to zero because padding rejects negative values: a card
                            // scrolled 12dp above the root gives -12dp, which is padded as 0dp.
                            layoutCoordinates.getDpFromRootY(topDensity)
                                .coerceAtLeast(0.dp)
                        } else {
                            // With detached coordinates the copy sits at the root's top-left with
                            // zero width, through this and the matching fallbacks below.
                            0.dp
                        }
                        val startDensity = LocalDensity.current
                        val start = if (layoutCoordinates.isAttached) {
                            // Start is clamped like top, so a card lying left of the root pads as
                            // 0dp.
                            layoutCoordinates.getDpFromRootX(startDensity)
                                .coerceAtLeast(0.dp)
                        } else {
                            0.dp
                        }
                        val widthDensity = LocalDensity.current
                        val width = if (layoutCoordinates.isAttached) {
                            layoutCoordinates.getDpWidth(widthDensity)
                        } else {
                            0.dp
                        }

                        DacOfferItemCard(
                            item = item,
                            onItemClick = {},
                            modifier = Modifier
                                .padding(
                                    start = start,
                                    top = top,
                                )
                                .width(width = width),
                        )
                    },
                    onAnchorPositioned = onAnchorPositioned,
                )
            } else {
                // Every other card gets a plain Modifier, so only the first card is tracked as an
                // anchor.
                Modifier
            },
        )
    }
}
