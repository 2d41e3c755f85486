/*
 * Draws a fixed heading line of text in h4 typography with 20 dp of top padding.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun LazyGridItemScope.PriladexHeaderItem() {
    Text(
            text = "Choose from any of these awesome gifts, fam!",
            modifier = Modifier.padding(top = 20.dp),
            style = typography.h4)
}
