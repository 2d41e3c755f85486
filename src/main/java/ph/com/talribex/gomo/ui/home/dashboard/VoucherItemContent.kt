/*
 * Draws the offer at a given index of a lazy list as a DacOfferItemCard and forwards its clicks to
 * onDacItemClick. On every layout pass, the card's position is registered in the shared eye-guide
 * map under key 5 as a GuideCaseInfo. That entry's content redraws the same offer at the card's
 * measured root position and size. The map must already hold a list at key 5, or nothing is
 * registered.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.datetime.removeBySubIndex

import app.offer.DacOfferItemState

import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.mocreds.mall.DacOfferItemCard
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * items may hold mixed values, but each index passed to invoke must point at an OfferItem, or the
 * cast throws a ClassCastException.
 */
class VoucherItemContent(
    private val items: List<Any>,

    private val onDacItemClick: (String) -> Unit,

    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>
) {

    /**
     * itemScope is not read, so the card's size comes only from the modifier built below.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val item = items[i] as OfferItem
        // The width is fixed at 150 dp and the height follows the content. The coordinates
        // reported after layout feed the guide entry.
        val modifier = Modifier
            .width(150.dp)
            .wrapContentHeight()
            .onGloballyPositioned { layoutCoordinates ->
                // Registers a copy of the card, drawn at the card's on-screen position, for the eye guide.
                eyeGuideMap[5]?.removeBySubIndex(2)
                // This add runs after the removeBySubIndex(2) call on every layout pass, so the
                // entry carries the latest coordinates.
                eyeGuideMap[5]?.add(
                    GuideCaseInfo(
                        5, "voucher&dac", 2, coordinate = layoutCoordinates,
                        content = {

                            val density = LocalDensity.current
                            val yDp = layoutCoordinates.getDpFromRootY(density)
                            val xDp = layoutCoordinates.getDpFromRootX(density)
                            val hdp = with(density) { layoutCoordinates.size.height.toDp() }
                            val wdp = layoutCoordinates.getDpWidth(density)

                            if (xDp.value >= 0f && yDp.value >= 0f) {
                                // The copy is drawn only at non-negative offsets, and its click
                                // handler does nothing, unlike the visible card below.
                                DacOfferItemCard(
                                    DacOfferItemState(item, false),
                                    {},
                                    modifier = Modifier
                                        .padding(start = xDp, top = yDp)
                                        .size(wdp, hdp)
                                )
                            }

                        }
                    ))
            }

        // This is the visible card, and its click passes the received id string on to
        // onDacItemClick.
        DacOfferItemCard(
            DacOfferItemState(item, false),
            {
                onDacItemClick(it)
            },
            modifier = modifier
        )
    }
}
