/*
 * Builds a guide step for a LayoutSlot: its root-relative bounds become a ShowViewLocation, passed
 * to EyeGuideContent with resource text, a Next button, a 93 dp first line and TOP_CENTER
 * direction.
 */
package ph.com.talribex.gomo.ui.eye_guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offer.LayoutSlot
import ph.com.talribex.gomo.R

@Composable
fun DacDetailEyeContent(target: LayoutSlot) {
    // Passes the top-left and bottom-right corners in root pixels; offset (10, 40) with size
    // 100×20 gives (10, 40, 110, 60).
    val locationVo = if (target.coordinates.isAttached) {
        val offset = target.coordinates.positionInRoot()
        val size = target.coordinates.size
        ShowViewLocation(
            offset.x,
            offset.y,
            offset.x + size.width,
            offset.y + size.height
        )
    } else {
        // Target not laid out yet: zero location
        ShowViewLocation(0f, 0f, 0f, 0f)
    }

    val textParams = TextParameter(stringResource(R.string.dac_spend_achieve_des))
    val buttontParams = ButtonParameter(
        buttonText = "Next"
    )
    EyeGuideContent(
        showViewLocation = locationVo,
        textParameter = textParams,
        buttonParameter = buttontParams,
        lineParameter = LineParameter(
            firstLineLengthDp = 93.dp
        ),
        guideDirection = GuideDirection.TOP_CENTER
    )
}
