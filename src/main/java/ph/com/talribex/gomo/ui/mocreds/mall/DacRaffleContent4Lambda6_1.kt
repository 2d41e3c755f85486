/*
 * Redraws the first offer card as an overlay at the anchor's root-relative spot. It turns the
 * anchor's x, y and width into Dp with the current density, then positions a fresh
 * DacOfferItemCard by padding and fixes its width. While the coordinates are detached, every
 * measure falls back to 0 dp, which leaves the copy at the top-left with zero width.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.offer.DacOfferItemState

// Draws the offer card again at the anchor's position relative to the root
@Suppress("FunctionName", "ktlint")
internal class FirstOfferCardCaption(private val item: DacOfferItemState) {
  @Composable
  operator fun invoke(layoutCoordinates: LayoutCoordinates) {
      // Inside this block, this is the current Density, and it is handed to each helper that
      // yields a Dp value.
      with(LocalDensity.current) {
                                                                                                                            // Each measure is read only while the coordinates
                                                                                                                            // are attached; otherwise the fixed 0 dp is used.
                                                                                                                            val x = if (layoutCoordinates.isAttached) {
                                                                                                                                // A negative x, such as an anchor scrolled partly
                                                                                                                                // past the left edge, is clamped to 0 dp because
                                                                                                                                // Compose padding must be non-negative; -12 dp
                                                                                                                                // becomes 0 dp.
                                                                                                                                layoutCoordinates
                                                                                                                                    .getDpFromRootX(this)
                                                                                                                                    .coerceAtLeast(0.dp)
                                                                                                                            } else {
                                                                                                                                0.dp
                                                                                                                            }
                                                                                                                            val y = if (layoutCoordinates.isAttached) {
                                                                                                                                // The same clamp applies to y, so an anchor at -40
                                                                                                                                // dp is drawn at 0 dp and the copy is pinned to the
                                                                                                                                // top.
                                                                                                                                layoutCoordinates.getDpFromRootY(this).coerceAtLeast(0.dp)
                                                                                                                            } else {
                                                                                                                                0.dp
                                                                                                                            }
                                                                                                                            val width = if (layoutCoordinates.isAttached) {
                                                                                                                                // Width is not clamped; it is taken straight from
                                                                                                                                // the helper so the copy is sized like the anchor.
                                                                                                                                layoutCoordinates.getDpWidth(this)
                                                                                                                            } else {
                                                                                                                                0.dp
                                                                                                                            }
                                                                                                                            // Padding comes before width, so width sizes the
                                                                                                                            // card inside the padding. With x = 16 dp and width
                                                                                                                            // = 160 dp, the node is 176 dp wide and the card
                                                                                                                            // starts at 16 dp.
                                                                                                                            val modifier =
                                                                                                                                Modifier
                                                                                                                                    .padding(start = x, top = y)
                                                                                                                                    .width(width)

                                                                                                                            // The same item is used as in the anchored card, so
                                                                                                                            // the overlay shows identical content.
                                                                                                                            DacOfferItemCard(
                                                                                                                                item = item, onItemClick = {},
                                                                                                                                modifier = modifier,
                                                                                                                            )
                                                                                                                        }
  }
}
