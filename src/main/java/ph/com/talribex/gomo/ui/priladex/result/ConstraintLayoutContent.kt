/*
 * Shows a gift-claim success screen inside a ConstraintLayout scope supplied by the caller. It
 * draws a vertically centered column with an image, a heading and the view model's gift summary,
 * plus a "Back to Home" button pinned to the parent's bottom. Content creates its refs from that
 * shared scope, so it must be called within that ConstraintLayout's content.
 */
package ph.com.talribex.gomo.ui.priladex.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.theme.typography

class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onBackHomeClickedListener: () -> Unit,
    private val priladexViewModel: PriladexViewModel
) {
    @Composable
    fun Content() {
        // Two refs are created on each call; body and footer are constrained independently, so
        // nothing stops them from overlapping.
        val (body, footer) = scope.createRefs()
        with(scope) {
            Column(
                modifier = Modifier
                    .constrainAs(body) {
                        // Linking both top and bottom to the parent centers the column vertically.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(70.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_priladex_success),
                    contentDescription = null,
                    modifier = Modifier.width(110.dp).height(110.dp)
                )

                Spacer(Modifier.height(40.dp))

                Text(
                    text = "Successfully claimed your gift",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = typography.h2,
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(30.dp))
                GiftSummary(priladexViewModel)
                // Because the column is centered, this 200dp spacer makes it taller and moves the
                // visible content up by about 100dp.
                Spacer(Modifier.height(200.dp))
            }

            // The button calls the supplied listener directly and does nothing else on click.
            GradientButton(
                text = "Back to Home",
                modifier = Modifier
                    .constrainAs(footer) {
                        // Only the bottom is linked, so the button stays at the parent's bottom
                        // whatever the column's height.
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onBackHomeClickedListener
            )
        }
    }
}
