/*
 * A composable preview with an empty body, so it emits no UI.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable

@Composable
fun DataHeaderLabelEmptyPreview() {
}
