/*
 * Renders one balance plate from an ActivePromosResult, putting an empty result in place of a null
 * one so every text and the background always have a value. The background image is stretched
 * behind a centered column that holds the header label, the prompt, main and date texts, an
 * optional speed line, and a row of at most two text buttons. Each button's tap is routed by
 * comparing its label text, so the label strings also act as the action keys.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white

/**
 * One balance plate of the dashboard: the header label, the amount and its validity, and the
 * plate's two actions ('Mo Creds or Add more, Add more or Unsubscribe). A null promo shows an
 * empty plate.
 */
@Composable
fun DashboardPlate(
    dashboardPromo: ActivePromosResult?,
    guideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    modifier: Modifier = Modifier,
    plateWidth: Double = 0.0,
    onOpenActiveDataPromosListener: () -> Unit = {},
    onOpenActiveRoamingPromosListener: (Int) -> Unit = {},
    onGoMoCredsClick: () -> Unit = {},
    onAddDataMoreClick: (String) -> Unit = {},
) {
    // The empty result supplies the background and the texts for a missing promo, so nothing below
    // needs a null check.
    val promo = dashboardPromo ?: ActivePromosResult(isEmpty = true)
    Box(modifier = modifier) {
        // matchParentSize sizes the image to the Box after the column is measured, so the column
        // decides the plate's height and the image only fills it.
        Image(
            painter = painterResource(promo.background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize()
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            DataHeaderLabel(
                balanceType = promo.balanceType,
                eyeGuideMap = guideMap,
                onOpenActiveDataPromosListener = onOpenActiveDataPromosListener,
                onOpenActiveRoamingPromosListener = onOpenActiveRoamingPromosListener
            )
            Text(text = promo.promptText, style = typography.body2, color = white)
            Text(text = promo.mainText, style = typography.h2, color = white)
            Text(text = promo.dateText, style = typography.caption, color = white)
            // An empty speed text drops the line entirely, so it does not add a blank caption or
            // another 6 dp gap.
            if (promo.speedText.isNotEmpty()) {
                Text(text = promo.speedText, style = typography.caption, color = white)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Empty labels are filtered out, so one label gives one button and none gives an
                // empty row. Taps go by exact label: "'Mo Creds" calls onGoMoCredsClick,
                // "Unsubscribe" calls onOpenActiveDataPromosListener, and any other label, such as
                // "Add more", calls onAddDataMoreClick with an empty string.
                listOf(promo.firstIconText, promo.secondIconText).filter { it.isNotEmpty() }.forEach { action ->
                    TextButton(onClick = {
                        when (action) {
                            "'Mo Creds" -> onGoMoCredsClick()
                            "Unsubscribe" -> onOpenActiveDataPromosListener()
                            else -> onAddDataMoreClick("")
                        }
                    }) {
                        Text(text = action, style = typography.button, color = white)
                    }
                }
            }
        }
    }
}
