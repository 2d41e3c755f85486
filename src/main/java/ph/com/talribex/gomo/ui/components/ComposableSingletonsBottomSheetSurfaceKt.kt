/*
 * Provides a composable lambda that emits only a 100 dp tall Spacer, which takes up vertical space
 * without drawing anything.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsBottomSheetSurfaceKt {


    /**
     * The field is a mutable var, so callers can replace this content.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Spacer(
            Modifier.height(100.dp)
        )
    }
}
