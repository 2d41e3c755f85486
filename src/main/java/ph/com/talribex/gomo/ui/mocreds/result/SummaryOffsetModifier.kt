/*
 * Renders the order Summary for a given OrderSummary and total balance, pushed down by the
 * root-relative y position of a supplied LayoutCoordinates. The class holds the summary data and
 * is invoked as a composable with the coordinates, so the offset is recomputed whenever it
 * recomposes with new coordinates.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import androidx.compose.ui.layout.positionInRoot

import ph.com.talribex.gomo.R
import ph.com.talribex.model.order.domin.OrderSummary

internal class SummaryOffsetModifier(
    private val orderSummary: OrderSummary,
    private val totalBalance: Double,
) {
    @Composable
    operator fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Vertical offset derived from the measured layout, zero until it is attached
        val yOffset = with(receiver = LocalDensity.current) {
            (if (layoutCoordinates.isAttached) layoutCoordinates.positionInRoot().y.toDp() else 0.dp)
        }
        // With coordinates attached at root y = 240 px and a density of 3.0, yOffset is 80.dp;
        // detached coordinates give 0.dp, and the offset is applied after the horizontal padding.
        Summary(
            orderSummary = orderSummary,
            totalBalance = totalBalance,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.dimension_16), vertical = 0.dp)
                .offset(y = yOffset)
        )
    }

}
