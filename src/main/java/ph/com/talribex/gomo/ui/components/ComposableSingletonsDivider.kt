/*
 * Draws GomoDivider centered inside a fixed 100 by 10 dp box.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun dividerLambda1() {
    // Modifier.align below works only within this Box's content scope.
    Box(Modifier.size(100.dp, 10.dp)) {
        GomoDivider(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
