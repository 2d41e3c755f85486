/*
 * Shows a single guide callout pointing at the transfer fee field. The target slot's bounds, in
 * root coordinates, go to EyeGuideContent together with fixed text, a 105 dp connecting line, a
 * "got it" button and a top-center direction.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offer.LayoutSlot
import ph.com.talribex.gomo.R

@Composable
fun DacTransferEyeContent(target: LayoutSlot) {
    // The bounds stay at zero until the slot's coordinates are attached, for example before the
    // target has been laid out.
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    if (target.coordinates.isAttached) {
        val coordinates = target.coordinates.positionInRoot()
        val size = target.coordinates.size

        startX = coordinates.x
        startY = coordinates.y
        // Right and bottom are offset plus size: a slot at (40, 300) sized 200×60 gives left 40,
        // top 300, right 240, bottom 360.
        endY = size.height + startY
        endX = size.width + startX
    }
    val showViewLocation = ShowViewLocation(
        viewLeft = startX,
        viewTop = startY,
        viewRight = endX,
        viewBottom = endY,
    )

    val textParameter = TextParameter(
        text = stringResource(R.string.transfer_guide_enter_fee)
    )
    val lineParameter = LineParameter(
        firstLineLengthDp = 105.dp
    )
    val buttonParameter = ButtonParameter(
        buttonText = stringResource(R.string.got_it)
    )
    val direction = GuideDirection.TOP_CENTER
    EyeGuideContent(
        showViewLocation = showViewLocation,
        textParameter = textParameter,
        lineParameter =lineParameter,
        buttonParameter = buttonParameter,
        guideDirection = direction
    )
}
