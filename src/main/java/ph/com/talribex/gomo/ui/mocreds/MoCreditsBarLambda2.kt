/*
 * Draws DACBalance at the root position of a measured layout, using the balance state, amount and
 * subTime captured when the class is built. Pixel coordinates go through DensityUtils.pxToDp, and
 * the results are used as dp offsets.
 */
package ph.com.talribex.gomo.ui.mocreds

import app.datetime.DensityUtils
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

class MoCreditsBarLambda2(
    val balancesUiState: BalancesUiState,
    val balanceAmount: String,
    val subTime: String
) {

    @Composable
    fun invoke(coordinates: LayoutCoordinates) {
        // positionInRoot is only meaningful while the coordinates are attached, so nothing is
        // drawn before attachment.
        if (coordinates.isAttached) {
            // Place the balance at the root position of the measured layout
            val position = coordinates.positionInRoot()
            // LocalContext is read here because the conversion needs an Android Context.
            val x = DensityUtils.pxToDp(LocalContext.current, position.x).dp
            val y = DensityUtils.pxToDp(LocalContext.current, position.y).dp
            DACBalance(
                balancesUiState = balancesUiState, balanceAmount, subTime,
                modifier = Modifier.offset(
                    x, y
                )
            )
        }
    }
}
