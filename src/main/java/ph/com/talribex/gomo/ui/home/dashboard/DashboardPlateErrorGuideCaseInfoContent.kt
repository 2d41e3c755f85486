/*
 * Composable that draws an error state over the dashboard plate, placed at the plate's measured
 * position. It converts the captured layout coordinates to dp, then offsets and sizes a Box to
 * match. Inside the Box, the plate image fills the area and a column of text is drawn on top. The
 * column holds the promo prompt and the error message in the promo's theme color.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.typography

class DashboardPlateErrorGuideCaseInfoContent(
    private val layoutCoordinates: LayoutCoordinates,
    private val resId: Int,
    private val plateWidth: Double,
    private val dashboardPromoResult: ActivePromosResult,
    private val errorMessage: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Density is read at composition, so the pixel-to-dp conversions below follow the current
        // screen density.
        val density = LocalDensity.current
        val y = layoutCoordinates.getDpFromRootY(density)
        val x = layoutCoordinates.getDpFromRootX(density)
        val height = with(density) { layoutCoordinates.size.height.toDp() }
        val width = layoutCoordinates.getDpWidth(density)

        // A negative offset means the plate is above or to the left of the root, and then nothing
        // is drawn.
        if (y < 0.dp || x < 0.dp) return
        // Padding is applied before size, so x and y act as an offset from the root and width and
        // height keep the plate's measured size.
        Box(
            modifier = Modifier
                .padding(start = x, top = y)
                .size(width = width, height = height),
            contentAlignment = Alignment.Center
        ) {
            // The image is declared first, so it is drawn underneath the column of text.
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The gap is a third of plateWidth, taken as dp; for example, plateWidth 300.0
                // gives 100.dp of space above the prompt text.
                Spacer(modifier = Modifier.height((plateWidth / 3).dp))

                Text(
                    text = dashboardPromoResult.promptText,
                    style = typography.caption
                )

                // The error message uses the h3 style with its color replaced by the promo's theme
                // color.
                Text(
                    text = errorMessage,
                    style = typography.h3.copy(
                        color = dashboardPromoResult.themeColor
                    )
                )
            }
        }
    }
}
