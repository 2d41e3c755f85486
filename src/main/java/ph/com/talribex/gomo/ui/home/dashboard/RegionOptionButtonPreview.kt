/*
 * Previews RegionOptionButton with the string "PH" as its only argument.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable

@Composable
fun RegionOptionButtonPreview() {
    RegionOptionButton("PH")
}
