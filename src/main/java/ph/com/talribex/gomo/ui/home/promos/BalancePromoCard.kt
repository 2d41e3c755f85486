/*
 * Renders one promo as a tappable, bordered card whose body is BalancePromoContent, with a
 * selection mark added when selected is true. The caller owns the selection state and handles taps
 * through onPromoSelected. The card keeps no state of its own, so the mark changes only when the
 * caller passes a new selected value.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.purpleDeep

@Composable
fun BalancePromoCard(
    selected: Boolean = false,
    activePromosResult: ActivePromosResult,
    onPromoSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so whatever it sets is applied before the
    // click handler and before the full-width, content-height sizing.
    Card(
        modifier = modifier
            .clickable { onPromoSelected.invoke() }
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = cardShape10,
        backgroundColor = purpleDeep,
        border = BorderStroke(1.dp, auxiliaryPeri800)
    ) {

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Only one reference is created, and ConstrainToParent pins it to the parent's top,
            // bottom and start edges.
            val content = createRef()

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content, ConstrainToParent),
                color = Color.Transparent
            ) {

                BalancePromoContent(activePromosResult = activePromosResult)

                // The icon is added only when selected is true; otherwise the Surface holds just
                // the content.
                if (selected) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_selected),
                        contentDescription = "Selected"
                    )
                }
            }
        }
    }
}
