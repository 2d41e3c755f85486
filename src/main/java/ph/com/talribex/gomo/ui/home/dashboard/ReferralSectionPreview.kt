/*
 * Previews ReferralSection with two remembered mutable states that start as null, an empty state
 * map and a no-op action.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap

@Composable
fun ReferralSectionPreview() {
    ReferralSection(remember { mutableStateOf(null) }, remember { mutableStateOf(null) }, SnapshotStateMap(), ReferralSectionAction)
}
