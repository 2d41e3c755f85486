/*
 * Draws an underlined "See All" label in h4 style and auxiliarySeafoam800 at the offset and size
 * of a measured layout. Each invoke converts the LayoutCoordinates to dp with the current density
 * and stops if either offset is negative. Otherwise it emits the label twice: once constrained
 * inside a full-size ConstraintLayout and once placed by padding.
 */
package ph.com.talribex.gomo.ui.home.dashboard


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import ph.com.talribex.gomo.ui.theme.auxiliarySeafoam800
import ph.com.talribex.gomo.ui.theme.typography
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth

class VoucherSectionSeeAll(
    private val layoutCoordinates: LayoutCoordinates
) {

    @Composable
    operator fun invoke() {

        val density = LocalDensity.current

        // Position and size of the anchor, in dp.
        val marginTop = layoutCoordinates.getDpFromRootY(density)
        val marginStart = layoutCoordinates.getDpFromRootX(density)
        // The size is in pixels, so it is converted with the density and unwrapped to a Float. For
        // example, 96 px at density 2 gives 48f, which becomes 48.dp again below.
        val height = with(density) { layoutCoordinates.size.height.toDp() }.value
        val width = layoutCoordinates.getDpWidth(density)

        // A negative offset on either axis skips all output, so nothing is drawn until both
        // offsets are zero or more.
        if (marginStart.value < 0f || marginTop.value < 0f) {
            return
        }

        ConstraintLayout(
            Modifier
                .fillMaxSize()
        ) {

            val (text1, button2) = createRefs()

            Text(
                modifier = Modifier
                    .constrainAs(button2) {
                        // Margins from the parent's start and top put the label's top-left corner
                        // at the anchor's offset within the full-size layout.
                        start.linkTo(parent.start, marginStart)
                        top.linkTo(parent.top, marginTop)
                    }
                    .size(width = width, height = height.dp),
                text = "See All",
                style = typography.h4.copy(
                    color = auxiliarySeafoam800
                ),
                textDecoration = TextDecoration.Underline
            )
        }

        // Padding comes before size, so the text keeps the anchor's width and height, and the
        // offsets add to the element's outer size.
        Text(
            modifier = Modifier
                .padding(start = marginStart, top = marginTop)
                .size(width = width, height = height.dp),
            text = "See All",
            style = typography.h4.copy(
                color = auxiliarySeafoam800
            ),
            textDecoration = TextDecoration.Underline
        )
    }
}
