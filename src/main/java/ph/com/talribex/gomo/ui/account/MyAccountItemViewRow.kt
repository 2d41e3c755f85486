/*
 * Draws an item's sub-items as a vertical list of rows, as content for an AnimatedVisibility
 * block. Each row shows the sub-item's title, a 5 dp gap and its end icon. Tapping anywhere in a
 * row calls that sub-item's click listener.
 */
package ph.com.talribex.gomo.ui.account

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.theme.typography

class MyAccountItemViewRow(private val item: MyAccountItem) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
        ) {
            // Loops over indices so that the click lambda can look the sub-item up again by i. An
            // empty sub-items list draws an empty column.
            for (i in item.subItems.indices) {
                // The 20 dp spacer comes before every row, including the first. For example, three
                // sub-items give 60 dp of gaps above their rows.
                Spacer(modifier = Modifier.height(20.dp))
                // The clickable modifier sits on the whole Row, so the title, the gap and the icon
                // all take the tap.
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .clickable { item.subItems[i].onClickListener.invoke() }) {
                    Text(text = item.subItems[i].title, style = typography.body1)
                    Spacer(modifier = Modifier.width(5.dp))
                    Image(painter = painterResource(id = item.subItems[i].endIcon), contentDescription = "")
                }
            }
        }
    }
}
